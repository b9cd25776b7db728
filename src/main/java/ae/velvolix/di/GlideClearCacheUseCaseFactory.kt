/*
 * Koin definition that gives GlideClearCacheUseCase the Context resolved from the scope, so that
 * scope must hold a Context definition; parameters are ignored.
 */
package ae.velvolix.di

import ae.velvolix.usecase.GlideClearCacheUseCase
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GlideClearCacheUseCaseFactory : Function2<Scope, ParametersHolder, GlideClearCacheUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): GlideClearCacheUseCase {

        val context = scope.get<Context>()
        return GlideClearCacheUseCase(context)
    }
}
