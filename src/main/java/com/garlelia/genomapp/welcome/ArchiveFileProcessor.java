/*
 * Subclasses WelcomeFragment without adding or overriding any member.
 */
package com.garlelia.genomapp.welcome;

public class ArchiveFileProcessor extends WelcomeFragment {
}
