// Stand-in for the Facebook SDK 3 cancel error: a sign-in service, not rebuilt.
package com.facebook;

public class FacebookOperationCanceledException extends RuntimeException {
}
