/*
 * Produces c_2 values describing a LibraryVersion. valueComponent builds the LibraryVersion from
 * two fixed strings. contextComponent registers r_2.l(Context.class) together with a factory
 * lambda.
 */
package app.components;

import android.content.Context;

import d5.c_2;
import d5.r_2;

public class LibraryComponents {

    public static c_2<?> valueComponent(String libName, String version) {
        return c_2.l(LibraryVersion.create(libName, version), LibraryVersion.class);
    }

    public static c_2<?> contextComponent(
            String libName, ContextTransformer<Context> versionCreator) {
        return c_2.m(LibraryVersion.class)
                .b(r_2.l(Context.class))
                .f(
                        ctr -> {
                            // The transformer runs each time this lambda runs, not when
                            // contextComponent is called.
                            Context appContext = ctr.a(Context.class);
                            return LibraryVersion.create(
                                    libName,
                                    versionCreator.transform(appContext)
                            );
                        }
                )
                .d();
    }

    public interface ContextTransformer<T> {
        String transform(T context);
    }

}
