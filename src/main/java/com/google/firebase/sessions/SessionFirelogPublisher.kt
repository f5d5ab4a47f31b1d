package com.google.firebase.sessions

import com.google.firebase.Firebase
import com.google.firebase.app

/**
 * Callers reach this through the companion, which looks it up on the default app.
 */
interface SessionFirelogPublisher {
  fun a(sessionDetails: w_2)

  companion object {
    /** Gets the instance registered with the default `FirebaseApp`. */
    fun a(): SessionFirelogPublisher =
      Firebase.app[SessionFirelogPublisher::class.java]
  }
}
