// Stand-in for the Facebook SDK 3 sign-in error: a sign-in service, not rebuilt.
package com.facebook;

public class FacebookAuthorizationException extends RuntimeException {
}
