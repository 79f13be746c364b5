/*
 * Lists the one-shot actions the welcome view model emits to this fragment.
 */
package app.fileprocess;

enum WelcomeAction {
   PICKFILE, PROCESSDEMO, SHOWLIMITPOPUP
}
