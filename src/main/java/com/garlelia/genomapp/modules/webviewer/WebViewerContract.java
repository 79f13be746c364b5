/*
 * Declares a package-private interface in the web viewer module that has no members.
 */
package com.garlelia.genomapp.modules.webviewer;

interface WebViewerContract {

}
