/*
 * Declares an empty class with no members and no declared supertype.
 */
package org.dralador.market.ui.view.impl;

public class NewsRecFragment {}
