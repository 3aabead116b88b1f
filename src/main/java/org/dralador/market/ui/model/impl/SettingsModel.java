/*
 * Empty implementation of ISettingsModel that adds no members of its own.
 */
package org.dralador.market.ui.model.impl;

import org.dralador.market.ui.model.ISettingsModel;

public class SettingsModel implements ISettingsModel {
}
