/*
 * Holds one user's personal page as a mutable record. It keeps String ids, name, bg, headimg and
 * signature, int counters and three lists: likes and fans of ShowOffPersonalFollowData, and shows
 * of ShowOffPersonalDynamicData. It also holds a ShowOffPersonalMasterData in home and a String
 * flag. ShowOffPersonal wraps it as its data, and each accessor only reads or replaces one field.
 */
package org.dralador.market.ui.model.bean.v2;

import java.util.List;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class ShowOffPersonalData extends ExtensibleBean {
    /**
     * These fields are package-private, as in ShowOffContentData, so code in the same package can
     * skip the accessors.
     */
    String user_id;
    String user_name;
    String bg;
    String headimg;
    /**
     * is_v is an int, not a boolean; nothing here gives its values any meaning.
     */
    int is_v;
    String signature;
    /**
     * follow_size, like_size and shows_size are stored apart from the likes, shows and fans lists.
     * Setting a list never updates a counter, so a counter can disagree with its list's size.
     */
    int follow_size;
    int like_size;
    int shows_size;
    /**
     * Like the other int fields, like reads 0 when it was never set.
     */
    int like;
    String supplier_id;
    /**
     * likes and fans have the same element type, ShowOffPersonalFollowData, so swapping one for
     * the other gives no type error.
     */
    List<ShowOffPersonalFollowData> likes;
    List<ShowOffPersonalDynamicData> shows;
    List<ShowOffPersonalFollowData> fans;
    ShowOffPersonalMasterData home;
    /**
     * flag is a String, so comparing it needs equals rather than ==.
     */
    String flag;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public int getIs_v() {
        return is_v;
    }

    public void setIs_v(int is_v) {
        this.is_v = is_v;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getFollow_size() {
        return follow_size;
    }

    public void setFollow_size(int follow_size) {
        this.follow_size = follow_size;
    }

    public int getLike_size() {
        return like_size;
    }

    public void setLike_size(int like_size) {
        this.like_size = like_size;
    }

    public int getShows_size() {
        return shows_size;
    }

    public void setShows_size(int shows_size) {
        this.shows_size = shows_size;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public List<ShowOffPersonalFollowData> getLikes() {
        return likes;
    }

    public void setLikes(List<ShowOffPersonalFollowData> likes) {
        this.likes = likes;
    }

    public List<ShowOffPersonalDynamicData> getShows() {
        return shows;
    }

    public void setShows(List<ShowOffPersonalDynamicData> shows) {
        this.shows = shows;
    }

    public List<ShowOffPersonalFollowData> getFans() {
        return fans;
    }

    public void setFans(List<ShowOffPersonalFollowData> fans) {
        this.fans = fans;
    }

    public ShowOffPersonalMasterData getHome() {
        return home;
    }

    public void setHome(ShowOffPersonalMasterData home) {
        this.home = home;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
