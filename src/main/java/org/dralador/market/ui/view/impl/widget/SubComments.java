/*
 * Holds its own copy of a comment list and keeps null to mean there is no list. size() and count()
 * both report 0 in that case.
 */
package org.dralador.market.ui.view.impl.widget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dralador.market.ui.model.bean.Comment;

public class SubComments{
    private List<Comment> comments;

    public SubComments(List<Comment> cmts){
        if(cmts != null){
            this.comments = new ArrayList<>(cmts);
        }else{
            this.comments = null;
        }
    }

    public int size(){
        return comments== null ? 0 : comments.size();
    }

    public int count(){
        return comments == null ? 0 : comments.size();
    }

    /**
     * Callers must keep index below size(). With no list, the call throws.
     */
    public Comment getComment(int index){
        return comments.get(index);
    }

    /**
     * Returns null, not an empty iterator, when the object was constructed with null.
     */
    public Iterator<Comment> iterator(){
        return comments == null? null: comments.iterator();
    }
}
