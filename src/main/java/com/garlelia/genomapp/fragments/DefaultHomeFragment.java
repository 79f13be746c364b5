/*
 * A HomeFragment subclass that adds no members and behaves exactly like it.
 */
package com.garlelia.genomapp.fragments;

public class DefaultHomeFragment extends HomeFragment
{
}
