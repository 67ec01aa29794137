package com.vk.auth.fullscreenpassword

import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView

/**
 * @see FullscreenPasswordFragment
 * @see FullscreenPasswordPresenter
 */
interface FullscreenPasswordContract {
    /**
     * Presenter for the fullscreen password screen. The continue button is enabled only while the
     * password set through setPassword is not blank.
     */
    interface Presenter<P : FullscreenPasswordContract.View> : AuthPresenter<P> {

        /**
         * Получить, доступна ли кнопка или заблокирована.
         */
        val isContinueButtonEnabled: Boolean

        /**
         * Обработчик нажатия на "Войти"
         */
        fun onContinueClick()

        /**
         * Обработчик нажатия на восстановление пароля
         */
        fun onForgetPasswordClick()

        /**
         * Обработчик нажатия на вход по телефону
         */
        fun onVerifyByPhoneClicked()

        /**
         * Задать пароль. Обычно вызывается из фрагмента при изменении его в [com.vk.auth.ui.VkAuthPasswordView]
         */
        fun setPassword(password: String)
    }

    /**
     * View side of the screen. The presenter calls these as soon as attachView runs, so every view
     * reference must already be bound by then.
     */
    interface View : AuthView {

        /**
         * Обновляет имя пользователя или телефон в заголовке.
         *
         * @param publicLogin логин для отображения в интерфейсе.
         * @param isLoginPhone является ли [publicLogin] телефоном
         */
        fun updateSubtitleLogin(publicLogin: String, isLoginPhone: Boolean)

        /**
         * Закрывает экран
         */
        fun closeScreen()

        /**
         * Подсвечивает поле с паролем + ошибкой, говорящей, что пароль был неверный.
         *
         * @see hideIncorrectLoginError
         */
        fun showIncorrectLoginError()

        /**
         * Убирает подсветку и ошибку для пароля
         *
         * @see showIncorrectLoginError
         */
        fun hideIncorrectLoginError()

        /**
         * Блокирует кнопку "Войти". Пока она заблокирована, нельзя нажать.
         * Кнопка также выглядит выключенной.
         *
         * @param locked блокировать или нет
         */
        fun setLoginButtonLocked(locked: Boolean)

        /**
         * Устанавливает полю с паролем значение [password]
         */
        fun setPassword(password: String)

        /**
         * Отобразить кнопку "Войти по телефону"
         */
        fun showVerifyByPhone()
    }
}
