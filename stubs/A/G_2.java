/*
 * Stand-in for the sign-in service's credential request and its builder.
 */
package A;

import java.util.ArrayList;
import java.util.List;

public final class G_2 {
    final List<K0.a_2> options;

    G_2(List<K0.a_2> options) {
        this.options = options;
    }

    public static final class a_2 {
        private final List<K0.a_2> options = new ArrayList<>();

        public a_2 a(K0.a_2 option) {
            options.add(option);
            return this;
        }

        public G_2 b() {
            return new G_2(options);
        }
    }
}
