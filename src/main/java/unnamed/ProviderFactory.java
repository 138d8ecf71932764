/*
 * Builds one of two components from five injected providers, chosen by kind. Kind 0 makes a
 * WebViewComponent from a configuration, a context, view settings, the WebView of the web-view
 * source and a property store. Any other kind makes a RequestComponent from a service handle, a
 * dispatcher, an ad request, request options and a result handler. Every get call asks the
 * providers again and constructs a new component.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

public final class ProviderFactory implements Provider {
    public final int kind;
    public final ValueProvider firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider;

    public ProviderFactory(ValueProvider first, ValueProvider second, ValueProvider third, ValueProvider fourth, ValueProvider fifth, int kind) {
        this.kind = kind;
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
        this.fourthProvider = fourth;
        this.fifthProvider = fifth;
    }

    @Override
    public final Object get() {
        // The providers must have the concrete types cast below for the chosen kind, or get throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                // For kind 0 the first, second and fourth providers are cast and called directly,
                // while the third and fifth are asked for their value.
                ConfigurationProvider configProvider = (ConfigurationProvider) this.firstProvider;
                ContextProvider contextProvider = (ContextProvider) this.secondProvider;
                ValueProvider settingsProvider = this.thirdProvider;
                WebViewSource webViewSource = (WebViewSource) this.fourthProvider;
                ValueProvider propertyProvider = this.fifthProvider;
                Configuration configuration = configProvider.get();
                Context context = contextProvider.provideContext();
                ViewSettings viewSettings = (ViewSettings) settingsProvider.get();
                WebViewWrapper wrapper = webViewSource.module.webViewWrapper;
                // With no wrapper the component gets a null WebView rather than failing.
                WebView webView = wrapper == null ? null : wrapper.getWebView();
                PropertyStore propertyStore = (PropertyStore) propertyProvider.get();
                return new WebViewComponent(configuration, context, viewSettings, webView, propertyStore);
            default:
                // Here the first, second and fifth providers are asked for values, while the third
                // and fourth are cast to their provider types and called directly.
                ServiceHandle provider = (ServiceHandle) this.firstProvider.get();
                Dispatcher dispatcher = (Dispatcher) this.secondProvider.get();
                AdRequestProvider requestProvider = (AdRequestProvider) this.thirdProvider;
                RequestOptionsProvider optionsProvider = (RequestOptionsProvider) this.fourthProvider;
                AdRequest request = requestProvider.provideRequest();
                RequestOptions options = optionsProvider.provideOptions();
                ResultHandler resultHandler = (ResultHandler) this.fifthProvider.get();
                return new RequestComponent(provider, dispatcher, request, options, resultHandler);
        }
    }
}
