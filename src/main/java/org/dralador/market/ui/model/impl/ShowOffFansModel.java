/*
 * Empty implementation of IShowOffFansModel with no members of its own.
 */
package org.dralador.market.ui.model.impl;

import org.dralador.market.ui.model.IShowOffFansModel;

public class ShowOffFansModel implements IShowOffFansModel{
}
