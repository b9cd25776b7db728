/*
 * An ApiRequest whose kind comes from RequestKinds.INTEGER and whose payload is the given Integer.
 */
package unnamed;

public final class IntegerRequest2 extends ApiRequest {
   public IntegerRequest2(Integer num, RequestOptions requestOptions) {
      super(RequestKinds.INTEGER.get(), num, requestOptions);
   }
}
