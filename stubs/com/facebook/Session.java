// Stand-in for the Facebook SDK 3 session: a sign-in service, not rebuilt. No session ever opens.
package com.facebook;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}
}
