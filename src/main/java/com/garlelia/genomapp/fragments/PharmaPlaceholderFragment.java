/*
 * Inherits everything from PdfExportFragment and declares no members of its own.
 */
package com.garlelia.genomapp.fragments;

public class PharmaPlaceholderFragment extends PdfExportFragment {
}
