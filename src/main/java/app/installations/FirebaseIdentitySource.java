/*
 * Supplies a Firebase installation id and auth token as Tasks, the token optionally
 * force-refreshed.
 */
package app.installations;

import com.google.firebase.installations.InstallationTokenResult;

import com.google.android.gms.tasks.Task;

public interface FirebaseIdentitySource {
  Task<String> getId();

  Task<InstallationTokenResult> getToken(boolean forceRefresh);
}
