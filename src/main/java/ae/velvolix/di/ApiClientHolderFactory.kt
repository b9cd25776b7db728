/*
 * Creates an ApiClientHolder around the scope's unqualified ApiService, and never reads the
 * ParametersHolder argument.
 */
package ae.velvolix.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ApiClientHolder
import unnamed.ApiService

/**
 * The arity 2 passed to Lambda matches invoke's two inputs.
 */
class ApiClientHolderFactory : Lambda<ApiClientHolder>(2), Function2<Scope, ParametersHolder, ApiClientHolder> {
  override fun invoke(scope: Scope, it: ParametersHolder): ApiClientHolder =    ApiClientHolder(scope.get(ApiService::class, null, null))   
}
