package org.dralador.market.support.video;

public class Video {

  private String url;

  private int startTime = -1;

  private int endTime;

  private int currentTime = 0;

  public String getUrl() {
	  return url;  
  }
  public void setUrl(String url) {
		this.url = url;
  }

  public int getStartTime() {
    return startTime;
  }

  public void setCurrentTime(int currentTime) {
	    this.currentTime = currentTime;
  }
  
  /**
   * The first value is taken; after it only a lower one is kept, so the start never moves later.
   */
  public void setStartTime(int startTime) {
	if (this.startTime < 0 || startTime < this.startTime) {
	    this.startTime = startTime;
	}
  }

  public int getCurrentTime() {
    return currentTime;
  }

  public int getEndTime() {
    return endTime;
  }
  
  /**
   * Only a higher value is kept, so the end never shrinks.
   */
  public void setEndTime(int endTime) {
    if (endTime > this.endTime) {
        this.endTime = endTime;
    }
  }

}
