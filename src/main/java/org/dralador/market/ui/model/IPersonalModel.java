/*
 * Updates a user's personal info, with the change given as a type and content pair.
 */
package org.dralador.market.ui.model;

import android.content.Context;

public interface IPersonalModel {
    void updatePersonalInfo(Context context, String userId, String type, String content, DataCallback callback);
}
