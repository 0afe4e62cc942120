// Stand-in for the Facebook SDK's old Facebook client: a sign-in service, not rebuilt.
package com.facebook.android;

public class Facebook {
}
