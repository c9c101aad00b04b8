// Stand-in for the anti-addiction UI SDK's event callback: an event code and its extras.
package com.tapsdk.antiaddictionui;

import java.util.Map;

public interface AntiAddictionUICallback {
    void onCallback(int code, Map<String, Object> extras);
}
