/*
 * Creates a DocumentUploader from the scope's ApiService, UserProvider and AnalyticsProvider,
 * passed in that constructor order.
 */
package ae.velvolix.di

import ae.velvolix.fragments.profile.docs.DocumentUploader
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.AnalyticsProvider
import unnamed.ApiService
import unnamed.UserProvider

/**
 * Marked internal, so only code in the same module can create this factory. Its parameters are
 * ignored.
 */
internal class DocumentUploaderFactory : Lambda<DocumentUploader>(2), Function2<Scope, ParametersHolder, DocumentUploader> {
  override fun invoke(scope: Scope, it: ParametersHolder): DocumentUploader =     DocumentUploader(scope.get(ApiService::class, null, null), scope.get(UserProvider::class, null, null), scope.get(AnalyticsProvider::class, null, null))   
}
