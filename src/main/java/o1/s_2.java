/*
 * An m1.i_2 that wraps each event in one o_2 value, together with the stored a, b, c and d, and
 * hands that value to e with a callback.
 */
package o1;

final class s_2<T> implements m1.i_2<T> {
    private final p_2 a;
    private final String b;
    private final m1.c_2 c;
    private final m1.h_2<T, byte[]> d;
    private final t_2 e;

    s_2(p_2 a, String b, m1.c_2 c, m1.h_2<T, byte[]> d, t_2 e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public void a(m1.d_2<T> event, m1.k_2 callback) {
        e.a(o_2.a().e(a).c(event).f(b).d(d).b(c).a(), callback);
    }

    @Override
    public void b(m1.d_2<T> event) {
        // The callback it passes does nothing with the exception.
        a(event, exception -> e(exception));
    }

    p_2 d() {
        return a;
    }

    private static void e(Exception exception) {}
}
