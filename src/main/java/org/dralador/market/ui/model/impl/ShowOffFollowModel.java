/*
 * Empty implementation of IShowOffFollowModel with no members of its own.
 */
package org.dralador.market.ui.model.impl;

import org.dralador.market.ui.model.IShowOffFollowModel;

public class ShowOffFollowModel implements IShowOffFollowModel{
}
