/*
 * Builds a UserProfileUploadViewModel from an ApiService and a DocumentUploader, both resolved
 * unqualified from the scope.
 */
package ae.velvolix.di

import ae.velvolix.fragments.profile.docs.DocumentUploader
import ae.velvolix.viewmodels.UserProfileUploadViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ApiService
import androidx.lifecycle.ViewModel

class UserProfileUploadViewModelFactory : Lambda<UserProfileUploadViewModel>(2), Function2<Scope, ParametersHolder, UserProfileUploadViewModel> {
  /**
   * DocumentUploader is itself looked up in the scope. If DocumentUploaderFactory supplies it,
   * that lookup also resolves ApiService, UserProvider and AnalyticsProvider.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): UserProfileUploadViewModel =     UserProfileUploadViewModel(scope.get(ApiService::class, null, null), scope.get(DocumentUploader::class, null, null))   
}
