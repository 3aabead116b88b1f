/*
 * Empty model interface; implementers have no methods to supply.
 */
package org.dralador.market.ui.model;

public interface IShowOffFollowModel {
}
