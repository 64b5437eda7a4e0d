// Stand-in for the User Messaging Platform's consent form source (minified name): the form the loader builds from.
package com.google.android.gms.internal.consent_sdk;

public class q_2 {
}
