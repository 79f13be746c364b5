/*
 * Takes all behaviour from MultifileFragment and declares no members of its own.
 */
package com.garlelia.genomapp.fragments;

public class SubCategoryFragment extends MultifileFragment {}
