/*
 * Static factory methods that build objects for a dependency graph from the values passed in. Two
 * of them are flag-driven pairs: f wraps a new s4.j_2 in a k_2 only when variableController is
 * true, and e, given the same flag, reads that holder to build an s4.a_2, or else returns a plain
 * f_2. Both calls therefore need the same flag value.
 */
package com.yandex.div.core.dagger;

import I3.n_2;

import android.content.Context;
import android.renderscript.RenderScript;
import android.view.ContextThemeWrapper;

import com.yandex.div.core.m_2;
import com.yandex.div.core.w_2;
import com.yandex.div.internal.widget.tabs.u_2;

import s4.f_2;
import s4.i_2;

public abstract class a_2 {

    // Applies the theme either through A3.a_2 or through a plain ContextThemeWrapper
    public static Context d(ContextThemeWrapper contextThemeWrapper,
                                       int divView,
                                       boolean useMaterialColors) {
        // divView fills the slot where ContextThemeWrapper expects a theme resource id.
        if (useMaterialColors) {
            return new A3.a_2(contextThemeWrapper, divView);
        } else {
            return new ContextThemeWrapper(contextThemeWrapper, divView);
        }
    }


    /**
     * The constructor takes configurationExtensions before errorCollectors, the reverse of this
     * method's parameter order.
     */
    public static w_2 a(n_2 baseBinder,
                                       com.yandex.div.core.n_2 divViewCreator,
                                       m_2 divDataBinder,
                                       z3.d_2 errorCollectors,
                                       v3.a_2 configurationExtensions) {
        return new w_2(baseBinder, divViewCreator, divDataBinder, configurationExtensions, errorCollectors);
    }
 
    /**
     * Builds a NORMAL-type RenderScript context with no creation flags, passing the app's
     * targetSdkVersion as the API level.
     */
    public static RenderScript b(Context context) {
        return RenderScript.createMultiContext(
                context,
                RenderScript.ContextType.NORMAL,
                0,
                context.getApplicationInfo().targetSdkVersion
        );
    }


    public static u_2 c(w3.a_2 configuration) {
        return new u_2(configuration);
    }

    public static i_2 e(boolean variableController,
                                         k_2<s4.j_2> variablesHolder,
                                         t4.b_2 errorCollectors,
                                         s4.g_2 functionProvider) {
        // Goes through variablesHolder.b().d() and casts the result, which depends on f having
        // filled the holder under the same flag.
        if (variableController) {
            return new s4.a_2((s4.j_2) variablesHolder.b().d(), errorCollectors, functionProvider);
        } else {
            return new f_2();
        }
    }

    public static k_2<s4.j_2> f(boolean variableController, s4.j_2.b_2 builder) {
        // When the flag is false, k_2.a() is returned and no s4.j_2 is built from the builder.
        if (variableController) {
            return k_2.c(new s4.j_2(builder));
        } else {
            return k_2.a();
        }
    }

}
