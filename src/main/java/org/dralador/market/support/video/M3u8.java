/*
 * Joins Video segments into one timeline in play order. add appends a segment and grows totalTime
 * by its getEndTime value, while positions passed to getSeekVideo and returned by getCurrentTime
 * are those values times 1000. getSeekVideo and next move currentIndex, which getCurrentTime then
 * uses to turn a position inside the current segment into a timeline position.
 */
package org.dralador.market.support.video;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class M3u8 extends ExtensibleBean {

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

  /**
   * Walks the running segment ends. With lengths 10 and 20, seekTime 15000 passes 10000 and stops
   * at 30000, so it sets index 1 and stores offset 20000 - 15000 = 5000 in that segment. A seek
   * past the total returns null and leaves currentIndex unchanged.
   */
  public Video getSeekVideo(int seekTime) {
    int time = 0;
    Video tmp = null;
    // 找到当前时间应该播放的片段
    for (int i = 0; i < list.size(); i++) {
      Video tmpBean = list.get(i);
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

  public void reset() {
    currentIndex = 0;
  }

  public List<Video> getList() {
    return list;
  }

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

  public Video getCurrentPlayVideo() {
    return currentPlayFile;
  }

  public void setCurrentPlayVideo(Video currentPlayFile) {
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

  public Video get(int position) {
    return list.get(position);
  }

  public boolean isEmpty() {
    return list.size() == 0;
  }

  public boolean hasNext() {
    return currentIndex < list.size() - 1;
  }

  /**
   * No bounds check here, so callers call hasNext first.
   */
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
