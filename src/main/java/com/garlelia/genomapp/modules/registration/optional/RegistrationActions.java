/*
 * Declares the single submit callback the registration screen uses for its selection.
 */
package com.garlelia.genomapp.modules.registration.optional;

import com.garlelia.genomapp.model.IndexedSelection;

interface RegistrationActions {
    void submit(IndexedSelection selection);
}
