package event

/** Posted on the app's bus when the user has logged in or registered. */
class LoginSuccessEvent
