/*
 * Declares one method that sends an IndexedSelection using a given Android Context.
 */
package com.garlelia.genomapp.modules.registration.optional;

import android.content.Context;

import com.garlelia.genomapp.model.IndexedSelection;

interface RegistrationSender {
    void send(Context context, IndexedSelection selection);
}
