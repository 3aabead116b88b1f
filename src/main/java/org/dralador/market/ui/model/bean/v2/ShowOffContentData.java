/*
 * Holds one show-off post as a plain mutable record. It keeps String ids for the post, user and
 * supplier, a file name with int height and width, String counts and timestamps, the author as
 * ShowOffUserData, a list of ShowOffTagData, an int collect and a further ShowOffTagData in
 * tag_name. ShowOffDetail and ShowOffPublish each wrap one of these, and ShowOffList wraps a list
 * of them. Each accessor only reads or replaces one field, with no checks.
 */
package org.dralador.market.ui.model.bean.v2;

import java.util.List;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class ShowOffContentData extends ExtensibleBean {
    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly without going through the setters.
     */
    String id;
    String user_id;
    String file_name;
    /**
     * Unset int fields stay 0, so a height or width of 0 looks the same as a value that was never
     * filled in.
     */
    int file_heigth;
    int file_width;
    /**
     * tag_size_count and report_size are Strings, so callers must parse them before doing any
     * arithmetic.
     */
    String tag_size_count;
    String report_size;
    /**
     * created_at, updated_at and created_time are kept as raw Strings; nothing here parses them or
     * checks their format.
     */
    String created_at;
    String updated_at;
    String supplier_id;
    String created_time;
    String follow_by;
    ShowOffUserData user;
    /**
     * setTags keeps the caller's list reference, so later changes to that list show up through
     * getTags, and a null list stays null.
     */
    List<ShowOffTagData> tags;
    int collect;
    /**
     * tag_name is typed as ShowOffTagData, not String, so getTag_name returns a whole tag object.
     */
    ShowOffTagData tag_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public int getFile_heigth() {
        return file_heigth;
    }

    public void setFile_heigth(int file_heigth) {
        this.file_heigth = file_heigth;
    }

    public int getFile_width() {
        return file_width;
    }

    public void setFile_width(int file_width) {
        this.file_width = file_width;
    }

    public String getTag_size_count() {
        return tag_size_count;
    }

    public void setTag_size_count(String tag_size_count) {
        this.tag_size_count = tag_size_count;
    }

    public String getReport_size() {
        return report_size;
    }

    public void setReport_size(String report_size) {
        this.report_size = report_size;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public ShowOffUserData getUser() {
        return user;
    }

    public void setUser(ShowOffUserData user) {
        this.user = user;
    }

    public List<ShowOffTagData> getTags() {
        return tags;
    }

    public void setTags(List<ShowOffTagData> tags) {
        this.tags = tags;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getFollow_by() {
        return follow_by;
    }

    public void setFollow_by(String follow_by) {
        this.follow_by = follow_by;
    }

    public ShowOffTagData getTag_name() {
        return tag_name;
    }

    public void setTag_name(ShowOffTagData tag_name) {
        this.tag_name = tag_name;
    }
}
