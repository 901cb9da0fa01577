// Stand-in for a Firebase type, under the name the code calls.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
}
