// Stand-in for Google Mobile Ads' RequestConfiguration (no network): o_2.a() is its Builder, whose
// a(ids) sets the test device ids and a() builds the configuration.
package f.i.b.c.a;

import java.util.ArrayList;
import java.util.List;

public class o_2 {
    private final List<String> testDeviceIds;

    o_2(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final List<String> testDeviceIds = new ArrayList<>();

        public Builder a(List<String> testDeviceIds) {
            this.testDeviceIds.clear();
            if (testDeviceIds != null) this.testDeviceIds.addAll(testDeviceIds);
            return this;
        }

        public o_2 a() {
            return new o_2(new ArrayList<>(testDeviceIds));
        }
    }
}
