/*
 * Holds the device ids that the ads SDK should treat as test devices.
 */
package ads;

import java.util.ArrayList;

/**
 * The devices on which the ads SDK serves test ads.
 */
public final class TestDeviceConfig {

    public final ArrayList<String> testDeviceIds;

    public TestDeviceConfig(ArrayList<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
