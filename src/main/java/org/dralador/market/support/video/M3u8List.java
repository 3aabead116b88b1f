package org.dralador.market.support.video;

import java.util.ArrayList;
import java.util.List;

/**
 * Same timeline logic as M3u8, over M3u8Bean segments. Lengths are in getEndTime units; positions
 * are those units times 1000.
 */
public class M3u8List {

  private List<M3u8Bean> list = new ArrayList<M3u8Bean>();

  private int totalTime = 0;

  private int currentTime = 0;

  private int currentIndex = 0;

  private M3u8Bean currentPlayFile;

  private String rootUrl;

  public void add(M3u8Bean bean) {
    // totalTime is kept in segment units.
    totalTime += bean.getEndTime();
    list.add(bean);
  }

  public void remove() {

  }

  /**
   * Segments 10 and 20 with seekTime 15000 land in the second one at offset 5000, with
   * currentIndex 1. A seek past the end returns null and leaves currentIndex alone.
   */
  public M3u8Bean getSeekBean(int seekTime) {
    int time = 0;
    M3u8Bean tmp = null;
    // 找到当前时间应该播放的片段
    for (int i = 0; i < list.size(); i++) {
      M3u8Bean tmpBean = list.get(i);
      time += tmpBean.getEndTime() * 1000;
      if (seekTime <= time) {
        int seekTimeInVideo = tmpBean.getEndTime() * 1000 - (time - seekTime);
        tmpBean.setCurrentTime(seekTimeInVideo);
        currentIndex = i;
        tmp = tmpBean;
        break;
      }
    }
    return tmp;
  }

  public List<M3u8Bean> getList() {
    return list;
  }

  /**
   * Sums the lengths before currentIndex, times 1000, then adds the offset within the current
   * segment.
   */
  public int getCurrentTime(int timeInCurrentFile) {
    int time = 0;
    for (int i = 0; i < currentIndex; i++) {
      time += list.get(i).getEndTime() * 1000;
    }
    return time + timeInCurrentFile;
  }

  public void setCurrentTime(int currentTime) {
    this.currentTime = currentTime;
  }

  public M3u8Bean getCurrentPlayFile() {
    return currentPlayFile;
  }

  public void setCurrentPlayFile(M3u8Bean currentPlayFile) {
    this.currentPlayFile = currentPlayFile;
  }

  public int getCurrentIndex() {
    return currentIndex;
  }

  public void setCurrentIndex(int currentIndex) {
    this.currentIndex = currentIndex;
  }

  public int getTotalTime() {
    return totalTime;
  }

  public boolean isEmpty() {
    return list.size() == 0;
  }

  /**
   * False for an empty list and on the last segment.
   */
  public boolean hasNext() {
    return currentIndex < list.size() - 1;
  }

  public M3u8Bean next() {
    currentIndex++;
    return list.get(currentIndex);
  }

  public String getRootUrl() {
    return rootUrl;
  }

  public void setRootUrl(String rootUrl) {
    this.rootUrl = rootUrl;
  }

}
