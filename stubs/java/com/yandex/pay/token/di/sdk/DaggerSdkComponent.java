// Stand-in: the Dagger-generated SDK component (with its session, button and activity
// subcomponents and their feature components), written out by hand as Dagger generates it.
package com.yandex.pay.token.di.sdk;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.yandex.pay.base.api.MerchantData;
import com.yandex.pay.base.core.contracts.ISessionEventsHandler;
import com.yandex.pay.base.core.contracts.ISessionLifecycleObserver;
import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.base.core.models.contacts.ContactsState;
import com.yandex.pay.base.core.repositories.cashback.CashbackRepository;
import com.yandex.pay.base.core.repositories.contacts.ContactsRepository;
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor;
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase;
import com.yandex.pay.base.core.usecases.cards.GetCurrentCardsSizeUseCase;
import com.yandex.pay.base.core.usecases.cards.GetDefaultCardUseCase;
import com.yandex.pay.base.core.usecases.cards.SelectCardUseCase;
import com.yandex.pay.base.core.usecases.cashback.ButtonCashbackUseCase;
import com.yandex.pay.base.core.usecases.contacts.CreateContactUseCase;
import com.yandex.pay.base.core.usecases.contacts.RefreshContactsUseCase;
import com.yandex.pay.base.core.usecases.contacts.RemoveContactUseCase;
import com.yandex.pay.base.core.usecases.contacts.UpdateContactUseCase;
import com.yandex.pay.base.core.usecases.contacts.ValidateEmailUseCase;
import com.yandex.pay.base.core.usecases.contacts.ValidatePhoneUseCase;
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactCandidateUseCase;
import com.yandex.pay.base.core.usecases.nfc.IsNfcSupportedAndRequiredUseCase;
import com.yandex.pay.base.core.usecases.order.GetCurrentRequiredFieldsUseCase;
import com.yandex.pay.base.core.usecases.user.GetUserAvatarUseCase;
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase;
import com.yandex.pay.base.data.middleware.Middleware;
import com.yandex.pay.base.data.middleware.MiddlewareBinder;
import com.yandex.pay.base.data.middleware.authtoken.UserContactsMiddleware;
import com.yandex.pay.base.data.middleware.authtoken.UserDetailsMiddleware;
import com.yandex.pay.base.data.middleware.authtoken.UserSettingsMiddleware;
import com.yandex.pay.base.data.repositories.nfc.PopupNfcHintCache;
import com.yandex.pay.base.data.repositories.order.RequiredFieldsRepositoryImpl;
import com.yandex.pay.base.data.repositories.settings.UserSettingsRepositoryImpl;
import com.yandex.pay.base.data.repositories.user.UserDetailsRepositoryImpl;
import com.yandex.pay.base.di.BaseDeps;
import com.yandex.pay.base.network.di.NetworkMediationModule;
import com.yandex.pay.base.network.usecases.user.BackendGetUserDetailsUseCase;
import com.yandex.pay.base.network.usecases.user.BackendGetUserSettingsUseCase;
import com.yandex.pay.base.presentation.activity.snackbar.NetworkSnackBarViewModel;
import com.yandex.pay.base.presentation.confirm3ds.webview.WebViewFacadeProvider;
import com.yandex.pay.base.presentation.features.auth.AuthViewModel;
import com.yandex.pay.base.presentation.features.auth.di.AuthComponent;
import com.yandex.pay.base.presentation.features.auth.di.AuthModule;
import com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.BillingContactListViewModel;
import com.yandex.pay.base.presentation.features.billingcontactsflow.di.BillingContactListComponent;
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.paymentstep.CreateBillingContactViewModel;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.AddCardViewModel;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.AddCardViewModelGraph;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNumberFormatter;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateFormatter;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateParser;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.NetworkImageFacade;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.ValidationFacade;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.impl.BottomSheetBackendFeedBackViewModel;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.confirm3ds.AddCardConfirm3DSViewModel;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.di.CardBindingComponent;
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.CardListViewModel;
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.di.CardListComponent;
import com.yandex.pay.base.presentation.features.cart.impl.di.CartComponent;
import com.yandex.pay.base.presentation.features.cashbackinfo.di.CashbackComponent;
import com.yandex.pay.base.presentation.features.error.ErrorViewModel;
import com.yandex.pay.base.presentation.features.error.di.ErrorComponent;
import com.yandex.pay.base.presentation.features.externallink.ExternalLinkViewModel;
import com.yandex.pay.base.presentation.features.externallink.di.ExternalLinkComponent;
import com.yandex.pay.base.presentation.features.nfc.NfcScannerViewModel;
import com.yandex.pay.base.presentation.features.nfc.di.NfcComponent;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.backendfeedback.FeedBackViewModel;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput.CardInputContinuousViewModelGraph;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput.CardInputViewModel;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.confirm3ds.CardContinuousVariant3DSViewModel;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.di.ContinueVariantComponent;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.backendfeedback.ReturnVariantFeedBackViewModel;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput.CardInputReturnVariantViewModel;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput.CardInputReturnVariantViewModelGraph;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.confirm3ds.CardReturnVariant3DSViewModel;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.di.ReturnVariantComponent;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.loading.ReturnVariantLoadingViewModel;
import com.yandex.pay.base.presentation.features.payment.split.splitinfo.di.SplitInfoComponent;
import com.yandex.pay.base.presentation.features.payment.split.splitinfo.presentation.SplitInfoViewModel;
import com.yandex.pay.base.presentation.features.usersettings.di.UserSettingsComponent;
import com.yandex.pay.base.presentation.navigation.IVariantScreensProvider;
import com.yandex.pay.base.presentation.navigation.api.AddCardFeature;
import com.yandex.pay.base.presentation.navigation.api.BillingContactsFeature;
import com.yandex.pay.base.presentation.navigation.api.BottomSheetNavFeature;
import com.yandex.pay.base.presentation.navigation.api.CardBindingContinuousFeature;
import com.yandex.pay.base.presentation.navigation.api.CardBindingReturnFeature;
import com.yandex.pay.base.presentation.navigation.api.CardListFeature;
import com.yandex.pay.base.presentation.navigation.api.CashbackFeature;
import com.yandex.pay.base.presentation.navigation.api.ChangeAuthorizedUserFeature;
import com.yandex.pay.base.presentation.navigation.api.ExternalLinkFeature;
import com.yandex.pay.base.presentation.navigation.api.NFCScannerFeature;
import com.yandex.pay.base.presentation.navigation.api.UserSettingsFeature;
import com.yandex.pay.base.presentation.navigation.bottomsheet.BottomSheetNavViewModel;
import com.yandex.pay.base.presentation.navigation.bottomsheet.di.BottomSheetNavComponent;
import com.yandex.pay.base.presentation.navigation.data.CartDestination;
import com.yandex.pay.base.presentation.navigation.di.AddCardNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.BillingContactsNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.BottomSheetNavNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.CardBindingContinuousNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.CardBindingReturnNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.CardListNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.CartNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.CashbackNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.ChangeAuthorizedUserNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.ExternalLinkNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.NFCScannerNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.UserSettingsNavigationModule;
import com.yandex.pay.base.presentation.ypaybutton.BaseButtonStoreHost;
import com.yandex.pay.base.presentation.ypaybutton.contract.ButtonStoreHost;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.FeaturesGraph;
import com.yandex.pay.core.navigation.NavigatorHolder;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetNavigator;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouterImpl;
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigator;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouterImpl;
import com.yandex.pay.core.network.auth.repositories.AuthFacade;
import com.yandex.pay.core.network.connectivity.NetworkConnection;
import com.yandex.pay.core.network.connectivity.NetworkConnectionObserver;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.network.models.environment.Environment;
import com.yandex.pay.core.network.models.session.SessionId;
import com.yandex.pay.core.network.session.FormIdGenerator;
import com.yandex.pay.core.network.session.FormIdHolder;
import com.yandex.pay.core.utils.coroutines.CoroutineScopes;
import com.yandex.pay.token.HiddenConfig;
import com.yandex.pay.token.PaymentSessionKey;
import com.yandex.pay.token.TokenData;
import com.yandex.pay.token.data.repositories.experiments.ExperimentsRepositoryImpl;
import com.yandex.pay.token.data.repositories.tokenresult.TokenResultRepositoryImpl;
import com.yandex.pay.token.data.session.PaymentSessionFacade;
import com.yandex.pay.token.di.activity.ActivityComponent;
import com.yandex.pay.token.di.activity.ActivityContextModule;
import com.yandex.pay.token.di.activity.NavigationModule;
import com.yandex.pay.token.di.paybutton.PayButtonComponent;
import com.yandex.pay.token.di.session.AuthDomainModule;
import com.yandex.pay.token.di.session.SessionAnalyticsDomainModule;
import com.yandex.pay.token.di.session.SessionComponent;
import com.yandex.pay.token.di.session.SessionDataModule;
import com.yandex.pay.token.di.session.SessionModule;
import com.yandex.pay.token.domain.usecases.auth.InitialAuthHandler;
import com.yandex.pay.token.domain.usecases.payment.TokenCheckoutInteractor;
import com.yandex.pay.token.domain.usecases.session.SessionEventsHandlerImpl;
import com.yandex.pay.token.presentation.features.auth.AuthScreenSetupImpl;
import com.yandex.pay.token.presentation.features.paymentflow.PaymentViewModel;
import com.yandex.pay.token.presentation.features.paymentflow.PaymentViewModelGraph;
import com.yandex.pay.token.presentation.features.paymentflow.TokenFinishHandler;
import com.yandex.pay.token.presentation.features.paymentflow.di.PaymentComponent;
import com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment.TokenOneButtonPaymentViewModel;
import com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment.TokenOneButtonPaymentViewModelGraph;
import com.yandex.pay.token.presentation.features.paymentflow.result.PaymentResultErrorViewModel;
import com.yandex.pay.token.presentation.features.splash.SplashViewModel;
import com.yandex.pay.token.presentation.features.splash.di.SplashComponent;
import com.yandex.pay.token.presentation.main.YPayTokenActivityViewModel;
import com.yandex.pay.token.presentation.navigation.IntentFactory;
import com.yandex.pay.token.presentation.navigation.api.PaymentFeature;
import com.yandex.pay.token.presentation.navigation.api.SplashFeature;
import com.yandex.pay.token.presentation.navigation.api.TokenAuthorizedFeature;
import com.yandex.pay.token.presentation.navigation.api.TokenOneButtonPaymentFeature;
import com.yandex.pay.token.presentation.navigation.di.PaymentNavigationModule;
import com.yandex.pay.token.presentation.navigation.di.SplashNavigationModule;
import com.yandex.pay.token.presentation.navigation.di.TokenAuthorizedNavigationModule;
import com.yandex.pay.token.presentation.navigation.di.TokenOneButtonPaymentNavigationModule;
import com.yandex.pay.token.session.SessionIdGenerator;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class DaggerSdkComponent {
  private DaggerSdkComponent() {
  }

  public static SdkComponent.Factory factory() {
    return new Factory();
  }

  private static <T> Provider<T> scoped(dagger.internal.Provider<T> provider) {
    return DoubleCheck.provider(provider);
  }

  private static final class Factory implements SdkComponent.Factory {
    @Override
    public SdkComponent create(BaseDeps baseDeps, WebViewFacadeProvider webViewFacadeProvider) {
      Preconditions.checkNotNull(baseDeps);
      Preconditions.checkNotNull(webViewFacadeProvider);
      return new SdkComponentImpl(baseDeps, webViewFacadeProvider);
    }
  }

  private static final class SdkComponentImpl implements SdkComponent {
    private final BaseDeps baseDeps;

    private final WebViewFacadeProvider webViewFacadeProvider;

    private final Provider<PaymentSessionFacade> paymentSessionFacadeProvider;

    private SdkComponentImpl(BaseDeps baseDeps, WebViewFacadeProvider webViewFacadeProvider) {
      this.baseDeps = baseDeps;
      this.webViewFacadeProvider = webViewFacadeProvider;
      this.paymentSessionFacadeProvider = scoped(() -> new PaymentSessionFacade(
          (sessionKey, config, hiddenConfig) -> new SessionComponentImpl(this, sessionKey, config, hiddenConfig),
          SdkModule.INSTANCE.provideConfigConverter()));
    }

    @Override
    public PaymentSessionFacade getPaymentSessionFacade() {
      return paymentSessionFacadeProvider.get();
    }
  }

  private static final class SessionComponentImpl implements SessionComponent {
    private final SdkComponentImpl sdk;

    private final PaymentSessionKey sessionKey;

    private final BaseConfig config;

    private final HiddenConfig hiddenConfig;

    private final Context context;

    private final StoreConfig storeConfig;

    private final CoroutineScopes coroutineScopes;

    private final Provider<SessionId> sessionIdProvider;

    private final Provider<FormIdHolder> formIdHolderProvider;

    private final Provider<Metrica> metricaProvider;

    private final Provider<AuthFacade> authFacadeProvider;

    private final Provider<UserSettingsRepositoryImpl> userSettingsRepositoryProvider;

    private final Provider<UserDetailsRepositoryImpl> userDetailsRepositoryProvider;

    private final Provider<RequiredFieldsRepositoryImpl> requiredFieldsRepositoryProvider;

    private final Provider<ContactsRepository> contactsRepositoryProvider;

    private final Provider<CashbackRepository> cashbackRepositoryProvider;

    private final Provider<TokenResultRepositoryImpl> tokenResultRepositoryProvider;

    private final Provider<ExperimentsRepositoryImpl> experimentsRepositoryProvider;

    private final Provider<PopupNfcHintCache> popupNfcHintCacheProvider;

    private final Provider<CardBindingInteractor> cardBindingInteractorProvider;

    private final Provider<ISessionEventsHandler> sessionEventsHandlerProvider;

    private final Provider<ISessionLifecycleObserver> sessionLifecycleObserverProvider;

    private SessionComponentImpl(SdkComponentImpl sdk, PaymentSessionKey sessionKey,
        BaseConfig config, HiddenConfig hiddenConfig) {
      this.sdk = sdk;
      this.sessionKey = sessionKey;
      this.config = config;
      this.hiddenConfig = hiddenConfig;
      this.context = sdk.baseDeps.getContext();
      this.storeConfig = sdk.baseDeps.getStoreConfig();
      this.coroutineScopes = sdk.baseDeps.getCoroutineScopes();
      // Each module result here goes straight to its user. Dagger-generated code passes a
      // non-@Nullable @Provides result through Preconditions.checkNotNullFromProvides, so a null
      // from a module would throw at that call. In this stub it reaches the consumer instead.
      this.sessionIdProvider = scoped(() -> SessionModule.Companion.provideSessionId(new SessionIdGenerator(), hiddenConfig));
      this.formIdHolderProvider = scoped(() -> SessionModule.Companion.provideFormIdHolder(new FormIdGenerator()));
      this.metricaProvider = scoped(() -> SessionAnalyticsDomainModule.INSTANCE.provideMetrica(context, merchantData(),
          sdk.baseDeps.getMetricaReporter(), sessionIdProvider.get(), formIdHolderProvider.get()));
      this.authFacadeProvider = scoped(AuthDomainModule.INSTANCE::provideAuthFacade);
      this.userSettingsRepositoryProvider = scoped(UserSettingsRepositoryImpl::new);
      this.userDetailsRepositoryProvider = scoped(UserDetailsRepositoryImpl::new);
      this.requiredFieldsRepositoryProvider = scoped(RequiredFieldsRepositoryImpl::new);
      this.contactsRepositoryProvider = scoped(() -> new ContactsRepository(ContactsState.Empty.INSTANCE));
      this.cashbackRepositoryProvider = scoped(CashbackRepository::new);
      this.tokenResultRepositoryProvider = scoped(TokenResultRepositoryImpl::new);
      this.experimentsRepositoryProvider = scoped(SessionDataModule.INSTANCE::provideExperimentsRepository);
      this.popupNfcHintCacheProvider = scoped(PopupNfcHintCache::new);
      this.cardBindingInteractorProvider = scoped(() -> new CardBindingInteractor(card -> CardBindingInteractor.getAnswer()));
      this.sessionEventsHandlerProvider = scoped(() -> new SessionEventsHandlerImpl(middlewareBinder(),
          new InitialAuthHandler(coroutineScopes, hiddenConfig, authFacadeProvider.get())));
      this.sessionLifecycleObserverProvider = scoped(() -> SessionAnalyticsDomainModule.INSTANCE
          .provideSessionLifecycleObserver(metricaProvider.get(), sessionEventsHandlerProvider.get()));
    }

    private MerchantData merchantData() {
      return SessionModule.Companion.provideMerchantData(config);
    }

    private MiddlewareBinder middlewareBinder() {
      List<Middleware> middlewares = Arrays.<Middleware>asList(
          new UserSettingsMiddleware(authFacadeProvider.get(), userSettingsRepositoryProvider.get(),
              NetworkMediationModule.Companion.providesGetUserSettingsUseCase$android(new BackendGetUserSettingsUseCase())),
          new UserDetailsMiddleware(authFacadeProvider.get(), userDetailsRepositoryProvider.get(),
              NetworkMediationModule.Companion.providesGetUserDetailsUseCase$android(new BackendGetUserDetailsUseCase())),
          new UserContactsMiddleware(authFacadeProvider.get(), contactsRepositoryProvider.get(),
              new RefreshContactsUseCase()));
      CoroutineScope scope = coroutineScopes.getAppScope();
      return new MiddlewareBinder(scope, middlewares);
    }

    @Override
    public ISessionLifecycleObserver getSessionLifecycleObserver() {
      return sessionLifecycleObserverProvider.get();
    }

    @Override
    public IntentFactory getIntentFactory() {
      return new IntentFactory(sessionKey, config, hiddenConfig);
    }

    @Override
    public PayButtonComponent.Factory buttonComponentFactory() {
      return buttonScope -> new PayButtonComponentImpl(this, buttonScope);
    }

    @Override
    public ActivityComponent.Factory activityComponentFactory() {
      return tokenData -> new ActivityComponentImpl(this, tokenData);
    }
  }

  private static final class PayButtonComponentImpl implements PayButtonComponent {
    private final Provider<ButtonStoreHost> buttonStoreHostProvider;

    private PayButtonComponentImpl(SessionComponentImpl session, CoroutineScope buttonScope) {
      this.buttonStoreHostProvider = scoped(() -> new BaseButtonStoreHost(buttonScope, session.storeConfig,
          session.metricaProvider.get(), new ButtonCashbackUseCase(ButtonCashbackUseCase.getCashback()),
          new GetDefaultCardUseCase(GetDefaultCardUseCase.getCard()),
          new GetUserAvatarUseCase(null)));
    }

    @Override
    public ButtonStoreHost getButtonStoreHost() {
      return buttonStoreHostProvider.get();
    }
  }

  private static final class ActivityComponentImpl extends ActivityComponent {
    private final SessionComponentImpl session;

    private final TokenData tokenData;

    private final Provider<Map<Class<? extends FeaturesGraph>, FeaturesGraph>> navigationProvider;

    private final Provider<FullscreenRouterImpl> fullscreenRouterImplProvider;

    private final Provider<BottomSheetRouterImpl> bottomSheetRouterImplProvider;

    private final Provider<TokenFinishHandler> tokenFinishHandlerProvider;

    private final Provider<TokenCheckoutInteractor> tokenCheckoutInteractorProvider;

    private final Provider<NetworkConnection> networkConnectionProvider;

    private final IVariantScreensProvider variantScreensProvider = ActivityContextModule.INSTANCE.provideVariantScreensProvider();

    /** The add-card flow's graph view model that its card form hands checked cards to. */
    private AddCardViewModelGraph addCardGraph;

    private ActivityComponentImpl(SessionComponentImpl session, TokenData tokenData) {
      this.session = session;
      this.tokenData = tokenData;
      this.navigationProvider = scoped(this::createNavigation);
      NavigationModule navigationModule = new NavigationModule();
      this.fullscreenRouterImplProvider = scoped(() -> navigationModule.provideFullscreenRouterImpl(session.coroutineScopes, navigationProvider.get()));
      this.bottomSheetRouterImplProvider = scoped(() -> navigationModule.provideBottomSheetRouterImpl(session.coroutineScopes, navigationProvider.get()));
      this.tokenFinishHandlerProvider = scoped(() -> new TokenFinishHandler(fullscreenRouter(), session.metricaProvider.get(), session.tokenResultRepositoryProvider.get()));
      this.tokenCheckoutInteractorProvider = scoped(() -> new TokenCheckoutInteractor(session.tokenResultRepositoryProvider.get(),
          tokenFinishHandlerProvider.get(), TokenCheckoutInteractor::getAnswer));
      this.networkConnectionProvider = scoped(() -> ActivityContextModule.INSTANCE.provideNetworkConnection(session.context));
    }

    /**
     * The provideFeature and providePayment results also enter this map unchecked. Dagger's
     * generated map contributions go through their provides factories, which null-check each entry
     * as the map is built.
     */
    private Map<Class<? extends FeaturesGraph>, FeaturesGraph> createNavigation() {
      Map<Class<? extends FeaturesGraph>, FeaturesGraph> map = new LinkedHashMap<>();
      map.put(AddCardFeature.class, new AddCardNavigationModule().provideFeature());
      map.put(BillingContactsFeature.class, new BillingContactsNavigationModule().provideFeature());
      map.put(BottomSheetNavFeature.class, new BottomSheetNavNavigationModule().provideFeature());
      map.put(CardBindingContinuousFeature.class, new CardBindingContinuousNavigationModule().provideFeature());
      map.put(CardBindingReturnFeature.class, new CardBindingReturnNavigationModule().provideFeature());
      map.put(CardListFeature.class, new CardListNavigationModule().provideFeature());
      map.put(CashbackFeature.class, new CashbackNavigationModule().provideFeature());
      map.put(CartDestination.class, new CartNavigationModule().provideFeature());
      map.put(ChangeAuthorizedUserFeature.class, new ChangeAuthorizedUserNavigationModule().provideFeature());
      map.put(ExternalLinkFeature.class, new ExternalLinkNavigationModule().provideFeature());
      map.put(NFCScannerFeature.class, new NFCScannerNavigationModule().provideFeature());
      map.put(UserSettingsFeature.class, new UserSettingsNavigationModule().provideFeature());
      map.put(PaymentFeature.class, new PaymentNavigationModule().providePayment());
      map.put(SplashFeature.class, new SplashNavigationModule().provideFeature());
      map.put(TokenAuthorizedFeature.class, new TokenAuthorizedNavigationModule().providePayment());
      map.put(TokenOneButtonPaymentFeature.class, new TokenOneButtonPaymentNavigationModule().providePayment());
      return map;
    }

    private FullscreenRouter fullscreenRouter() {
      return fullscreenRouterImplProvider.get();
    }

    private BottomSheetRouter bottomSheetRouter() {
      return bottomSheetRouterImplProvider.get();
    }

    private NavigatorHolder<BottomSheetNavigator> bottomSheetNavigatorHolder() {
      return bottomSheetRouterImplProvider.get();
    }

    private NavigatorHolder<FullscreenNavigator> fullscreenNavigatorHolder() {
      return fullscreenRouterImplProvider.get();
    }

    private boolean isNfcOffered() {
      return new IsNfcSupportedAndRequiredUseCase(session.experimentsRepositoryProvider.get()).execute();
    }

    private GetUserDetailsUseCase getUserDetailsUseCase() {
      return new GetUserDetailsUseCase(session.userDetailsRepositoryProvider.get());
    }

    @Override
    public Map<Class<? extends FeaturesGraph>, FeaturesGraph> navigation() {
      return navigationProvider.get();
    }

    @Override
    public NetworkSnackBarViewModel.Factory getNetworkSnackBarViewModelFactory() {
      return () -> new NetworkSnackBarViewModel(session.storeConfig, fullscreenRouter(),
          ActivityContextModule.INSTANCE.provideNetworkConnectionObserver(session.context, networkConnectionProvider.get()),
          networkConnectionProvider.get());
    }

    @Override
    public YPayTokenActivityViewModel.Factory getActivityViewModelFactory() {
      return () -> new YPayTokenActivityViewModel(fullscreenNavigatorHolder());
    }

    @Override
    public SplashComponent.Factory splashComponentFactory() {
      return () -> () -> () -> new SplashViewModel(fullscreenRouter(), session.authFacadeProvider.get());
    }

    @Override
    public PaymentComponent.Factory paymentComponentFactory() {
      return () -> new PaymentComponent() {
        @Override
        public PaymentViewModel.Factory getPaymentViewModelFactory() {
          return handle -> new PaymentViewModel(session.storeConfig, fullscreenRouter(), tokenData,
              session.merchantData(), session.cardBindingInteractorProvider.get(), new GetCardsUseCase(GetCardsUseCase.getCards()),
              session.metricaProvider.get(), session.context);
        }

        @Override
        public PaymentViewModelGraph.Factory getPaymentViewModelGraphFactory() {
          return () -> new PaymentViewModelGraph(tokenCheckoutInteractorProvider.get(), fullscreenRouter());
        }

        @Override
        public PaymentResultErrorViewModel.Factory getPaymentResultErrorViewModelFactory() {
          return () -> new PaymentResultErrorViewModel(session.storeConfig, fullscreenRouter(),
              session.metricaProvider.get(), session.sessionIdProvider.get(), tokenFinishHandlerProvider.get());
        }

        @Override
        public TokenOneButtonPaymentViewModel.Factory getTokenOneButtonPaymentViewModelFactory() {
          return handle -> new TokenOneButtonPaymentViewModel(session.storeConfig, fullscreenRouter(), tokenData);
        }

        @Override
        public TokenOneButtonPaymentViewModelGraph.Factory getTokenOneButtonPaymentGraphViewModelFactory() {
          return () -> new TokenOneButtonPaymentViewModelGraph(tokenCheckoutInteractorProvider.get(), fullscreenRouter());
        }
      };
    }

    @Override
    public CardListComponent.Factory cardListComponentFactory$android() {
      return () -> () -> handle -> new CardListViewModel(session.storeConfig, handle, fullscreenRouter(),
          new GetCardsUseCase(GetCardsUseCase.getCards()), new SelectCardUseCase(), new GetCurrentCardsSizeUseCase(null));
    }

    @Override
    public CartComponent.Factory cartComponentFactory$android() {
      return () -> new CartComponent() {
        @Override
        public TokenData getTokenData() {
          return tokenData;
        }
      };
    }

    @Override
    public CardBindingComponent.Factory cardBindingComponentFactory$android() {
      return () -> new CardBindingComponent() {
        @Override
        public AddCardViewModel.Factory getAddCardViewModelFactory() {
          return () -> new AddCardViewModel(session.storeConfig, bottomSheetRouter(), session.cardBindingInteractorProvider.get(),
              new ValidationFacade(), new CardNumberFormatter(), new ExpirationDateFormatter(), new ExpirationDateParser(),
              session.popupNfcHintCacheProvider.get(), isNfcOffered(), session.metricaProvider.get(),
              card -> {
                // Dagger-generated code keeps no such link between view models. In this stub, a
                // card that arrives before getAddCardViewModelGraph has built a graph is dropped,
                // and once several graphs exist only the latest one gets cards.
                if (addCardGraph != null) {
                  addCardGraph.startAddCard(card);
                }
                return Unit.INSTANCE;
              });
        }

        @Override
        public AddCardViewModelGraph.Factory getAddCardViewModelGraph() {
          // Storing the new graph in addCardGraph is what ties it to the card forms above, so this
          // factory must run before a card is submitted. A Dagger component would return the
          // instance without keeping it.
          return () -> addCardGraph = new AddCardViewModelGraph(bottomSheetRouter(), session.cardBindingInteractorProvider.get(),
              navigation(), new GetBillingContactCandidateUseCase(GetBillingContactCandidateUseCase.getContact()));
        }

        @Override
        public BottomSheetBackendFeedBackViewModel.Factory getBackendFeedBackViewModel() {
          return () -> new BottomSheetBackendFeedBackViewModel(session.storeConfig, session.sessionIdProvider.get(), bottomSheetRouter());
        }

        @Override
        public AddCardConfirm3DSViewModel.Factory getAddCard3DSViewModelFactory() {
          return () -> new AddCardConfirm3DSViewModel(session.storeConfig, session.cardBindingInteractorProvider.get(),
              session.sdk.webViewFacadeProvider, bottomSheetRouter());
        }
      };
    }

    @Override
    public UserSettingsComponent.Factory userSettingsComponentFactory$android() {
      return () -> new UserSettingsComponent() {
      };
    }

    @Override
    public CashbackComponent.Factory cashbackComponentFactory$android() {
      return () -> new CashbackComponent() {
        @Override
        public ButtonCashbackUseCase getButtonCashbackUseCase() {
          return new ButtonCashbackUseCase(ButtonCashbackUseCase.getCashback());
        }
      };
    }

    @Override
    public BillingContactListComponent.Factory billingContactListComponentFactory$android() {
      return () -> new BillingContactListComponent() {
        @Override
        public BillingContactListViewModel.Factory getBillingContactListViewModelFactory() {
          return handle -> new BillingContactListViewModel(handle, session.storeConfig, fullscreenRouter(), navigation());
        }

        @Override
        public CreateBillingContactViewModel.Factory getCreateBillingContactViewModelFactory() {
          return handle -> new CreateBillingContactViewModel(handle, session.storeConfig, bottomSheetRouter(),
              session.metricaProvider.get(), new CreateContactUseCase(), new RemoveContactUseCase(), new UpdateContactUseCase(),
              new GetCurrentRequiredFieldsUseCase(session.requiredFieldsRepositoryProvider.get()), new ValidateEmailUseCase(),
              new ValidatePhoneUseCase());
        }
      };
    }

    @Override
    public ErrorComponent.Factory errorComponentFactory$android() {
      return () -> () -> () -> new ErrorViewModel(session.storeConfig, fullscreenRouter());
    }

    @Override
    public ExternalLinkComponent.Factory externalLinkComponentFactory$android() {
      return () -> () -> handle -> new ExternalLinkViewModel(session.storeConfig, handle, fullscreenRouter());
    }

    @Override
    public AuthComponent.Factory authComponentFactory$android() {
      return () -> () -> handle -> new AuthViewModel(handle, session.storeConfig, fullscreenRouter(),
          new AuthScreenSetupImpl(session.context, tokenFinishHandlerProvider.get(), fullscreenRouter()),
          session.authFacadeProvider.get(), AuthModule.INSTANCE.provideAuthSdk(session.context), session.metricaProvider.get());
    }

    @Override
    public BottomSheetNavComponent.Factory bottomSheetNavComponentFactory$android() {
      return () -> () -> handle -> new BottomSheetNavViewModel(bottomSheetRouter(), session.storeConfig, handle,
          bottomSheetNavigatorHolder(), navigation());
    }

    @Override
    public NfcComponent.Factory nfcComponentFactory$android() {
      return () -> () -> () -> new NfcScannerViewModel(fullscreenRouter(), session.metricaProvider.get());
    }

    @Override
    public SplitInfoComponent.Factory splitInfoComponentFactory$android() {
      return () -> () -> () -> new SplitInfoViewModel(session.storeConfig, fullscreenRouter());
    }

    @Override
    public ReturnVariantComponent.Factory paymentCardBindingReturnVariantComponent$android() {
      return () -> new ReturnVariantComponent() {
        @Override
        public CardReturnVariant3DSViewModel.Factory getAddCard3DSViewModelFactory() {
          return () -> new CardReturnVariant3DSViewModel(session.storeConfig, session.cardBindingInteractorProvider.get(),
              session.sdk.webViewFacadeProvider, session.metricaProvider.get(), fullscreenRouter());
        }

        @Override
        public CardInputReturnVariantViewModel.Factory getCardInputViewModelFactory() {
          return handle -> new CardInputReturnVariantViewModel(session.storeConfig, fullscreenRouter(), handle,
              session.cardBindingInteractorProvider.get(), new ValidationFacade(), new NetworkImageFacade(),
              new CardNumberFormatter(), new ExpirationDateFormatter(), new ExpirationDateParser(),
              new GetCardsUseCase(GetCardsUseCase.getCards()), getUserDetailsUseCase(),
              new IsNfcSupportedAndRequiredUseCase(session.experimentsRepositoryProvider.get()),
              session.popupNfcHintCacheProvider.get(), session.cashbackRepositoryProvider.get(), session.metricaProvider.get());
        }

        @Override
        public ReturnVariantLoadingViewModel.Factory getLoadingViewModel() {
          return () -> new ReturnVariantLoadingViewModel(session.storeConfig, getUserDetailsUseCase(), fullscreenRouter());
        }

        @Override
        public ReturnVariantFeedBackViewModel.Factory getAddCardBackendFeedBackViewModel() {
          return () -> new ReturnVariantFeedBackViewModel(session.storeConfig, fullscreenRouter(), session.sessionIdProvider.get());
        }

        @Override
        public CardInputReturnVariantViewModelGraph.Factory getCardInputReturnVariantViewModelGraph() {
          return () -> new CardInputReturnVariantViewModelGraph(session.cardBindingInteractorProvider.get(), fullscreenRouter(),
              variantScreensProvider);
        }
      };
    }

    @Override
    public ContinueVariantComponent.Factory paymentCardBindingContinueVariantComponent$android() {
      return () -> new ContinueVariantComponent() {
        @Override
        public CardInputContinuousViewModelGraph.Factory getCardInputViewModelGraphFactory() {
          return () -> new CardInputContinuousViewModelGraph(session.cardBindingInteractorProvider.get(), bottomSheetRouter());
        }

        @Override
        public CardInputViewModel.Factory getCardInputViewModelFactory() {
          return handle -> new CardInputViewModel(session.storeConfig, bottomSheetRouter(), handle,
              session.cardBindingInteractorProvider.get(), new ValidationFacade(), new NetworkImageFacade(),
              new CardNumberFormatter(), new ExpirationDateFormatter(), new ExpirationDateParser(),
              new GetCardsUseCase(GetCardsUseCase.getCards()),
              new IsNfcSupportedAndRequiredUseCase(session.experimentsRepositoryProvider.get()),
              session.popupNfcHintCacheProvider.get(), session.metricaProvider.get(), getUserDetailsUseCase(),
              session.cashbackRepositoryProvider.get());
        }

        @Override
        public CardContinuousVariant3DSViewModel.Factory getCard3DSViewModelFactory() {
          return () -> new CardContinuousVariant3DSViewModel(session.storeConfig, session.cardBindingInteractorProvider.get(),
              session.sdk.webViewFacadeProvider, bottomSheetRouter());
        }

        @Override
        public FeedBackViewModel.Factory getFeedBackViewModel() {
          return () -> new FeedBackViewModel(session.storeConfig, bottomSheetRouter(), session.cardBindingInteractorProvider.get(),
              variantScreensProvider);
        }
      };
    }
  }
}
