/*
 * Same contact form as ContactFragment, under another class name.
 */
package com.garlelia.genomapp.fragments;

public class ContactFragmentAlias extends ContactFragment {
}
