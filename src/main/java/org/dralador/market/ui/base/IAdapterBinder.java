/*
 * Empty marker type that bounds the binder a SimpleRecyclerAdapter holds.
 */
package org.dralador.market.ui.base;

public interface IAdapterBinder {
}
