/*
 * Reuses the category screen as is, adding nothing to CategoryFragment's behaviour.
 */
package com.garlelia.genomapp.fragments;

public class RootCategoryFragment extends CategoryFragment {}
