/*
 * Keeps an ordered list of Video segments plus a cursor, currentIndex, over it. getSeekBean sets
 * the cursor from a timeline position, and next advances it by one. getCurrentTime adds the
 * lengths of all segments before the cursor to an offset, so its result is only right once the
 * cursor sits on the segment that offset belongs to.
 */
package org.dralador.market.support.video;

import java.util.ArrayList;
import java.util.List;

/**
 * Same timeline logic as M3u8, over Video segments. Lengths are in getEndTime units; positions
 * are those units times 1000.
 */
public class M3u8List {

  private List<Video> list = new ArrayList<Video>();

  private int totalTime = 0;

  private int currentTime = 0;

  private int currentIndex = 0;

  private Video currentPlayFile;

  private String rootUrl;

  public void add(Video bean) {
    totalTime += bean.getEndTime();
    list.add(bean);
  }

  public void remove() {

  }

  public Video getSeekBean(int seekTime) {
    int time = 0;
    Video tmp = null;
    // 找到当前时间应该播放的片段
    for (int i = 0; i < list.size(); i++) {
      Video tmpBean = list.get(i);
      time += tmpBean.getEndTime() * 1000;
      // A position exactly on a boundary picks the earlier segment at its end: with lengths 5 and
      // 8, seekTime 5000 gives index 0 with offset 5000.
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

  public List<Video> getList() {
    return list;
  }

  /**
   * With index 1 and lengths 5 and 8, an offset of 2000 gives 7000.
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

  public Video getCurrentPlayFile() {
    return currentPlayFile;
  }

  public void setCurrentPlayFile(Video currentPlayFile) {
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

  public boolean hasNext() {
    // Returns false on an empty list, since size - 1 is -1.
    return currentIndex < list.size() - 1;
  }

  public Video next() {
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
