// Stand-in for the Facebook SDK's old request runner: a sign-in service, not rebuilt.
package com.facebook.android;

public class AsyncFacebookRunner {
}
