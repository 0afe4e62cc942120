// Stand-in for the Facebook SDK 3 session states: a sign-in service, not rebuilt.
package com.facebook;

public enum SessionState {
	OPENED_TOKEN_UPDATED
}
