/*
 * Builds the object graph behind the abstract v_2. a() returns a builder that stores a Context,
 * checks it with q1.d_2.a when build() is called, and then constructs c_2. The c_2 constructor
 * fills all thirteen provider fields in one pass, and b() and c() afterwards read only k and q
 * from that graph.
 */
package o1;

import android.content.Context;

import java.util.concurrent.Executor;

import v1.r_2;
import v1.x_2;

import w1.m0_2;
import w1.n0_2;
import w1.w0_2;

final class e_2 {
    public static v_2.a_2 a() {
        return new b_2();
    }

    private static final class c_2 extends v_2 {
        private i9.a_2<Executor> e;
        private i9.a_2<Context> f;
        private i9.a_2 g;
        private i9.a_2 h;
        private i9.a_2 i;
        private i9.a_2<String> j;
        private i9.a_2<m0_2> k;
        private i9.a_2<v1.f_2> l;
        private i9.a_2<x_2> m;
        private i9.a_2<u1.c_2> n;
        private i9.a_2<r_2> o;
        private i9.a_2<v1.v_2> p;
        private i9.a_2<u_2> q;
        private final c_2 d = this;

        @SuppressWarnings("unchecked")
        private void d(Context context) {
            // Each assignment reads fields set above it, so this order is fixed: a line moved
            // above its inputs would pass null for them.
            e = q1.a_2.a(k_2.a());
            f = q1.c_2.a(context);
            g = p1.j_2.a(f, y1.c_2.a(), y1.d_2.a());
            h = q1.a_2.a(p1.l_2.a(f, (p1.j_2) g));
            i = w0_2.a(f, w1.g_2.a(), w1.i_2.a());
            j = q1.a_2.a(w1.h_2.a(f));
            k = q1.a_2.a(n0_2.a(y1.c_2.a(), y1.d_2.a(), w1.j_2.a(), i, j));
            l = u1.g_2.b(y1.c_2.a());
            m = u1.i_2.a(f, (i9.a_2) k, (u1.g_2) l, y1.d_2.a());
            n = u1.d_2.a(e, h, (u1.i_2) m, (i9.a_2) k, (i9.a_2) k);
            o = v1.s_2.a(f, h, (i9.a_2) k, m, e, (i9.a_2) k, y1.c_2.a(), y1.d_2.a(), (i9.a_2) k);
            p = v1.w_2.a(e, (i9.a_2) k, m, (i9.a_2) k);
            q = q1.a_2.a(w_2.a(y1.c_2.a(), y1.d_2.a(), (i9.a_2) n, o, p));
        }

        @Override
        w1.d_2 b() {
            return k.get();
        }

        @Override
        u_2 c() {
            return q.get();
        }

        private c_2(Context context) {
            d(context);
        }
    }

    private static final class b_2 implements v_2.a_2 {
        private Context a;

        @Override
        public b_2 a(Context context) {
            // Only stores the context; the check runs in build(), so a() may be called again to
            // replace it first.
            a = q1.d_2.b(context);
            return this;
        }

        @Override
        public v_2 build() {
            q1.d_2.a(a, Context.class);
            return new c_2(a);
        }
    }
}
