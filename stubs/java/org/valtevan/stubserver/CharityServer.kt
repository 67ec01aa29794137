/*
 * Stand-in for the app's servers: one small HTTP server on 127.0.0.1 that serves the app's own API
 * (under /api/), the sign-in server (under /mobile_api/) and, as a plain billing stand-in, the
 * payment gateway (under /payments/). Its data is charity-data.json beside this file.
 */
package org.valtevan.stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's API and sign-in server, computed from the request and the state loaded from
 * charity-data.json (each start loads it afresh; changes stay in memory). The payment gateway
 * declines every charge unless a test sets [approvePayments].
 */
class CharityServer private constructor(
    private val http: HttpServer,
    private val pool: ExecutorService,
    private val data: CharityData
) {
    val apiUrl: String = "http://127.0.0.1:${http.address.port}/api/"
    val ssoUrl: String = "http://127.0.0.1:${http.address.port}/mobile_api/"
    val gatewayUrl: String = "http://127.0.0.1:${http.address.port}/"

    /** Whether the gateway approves charges; only a test's own call sets it. */
    @Volatile
    var approvePayments: Boolean = false

    /** Whether the payer's bank asks for 3-D Secure before a token charge; set by a test or run. */
    @Volatile
    var threeDsRequired: Boolean = false

    /** Token charges waiting on 3-D Secure, by transaction id. */
    private val waiting3ds = mutableMapOf<Long, JsonObject>()
    private var transactionCount = 0L

    private var invoiceCount = 0

    /** Registered donations by invoice, counted only when the gateway approves a charge for it. */
    private val invoices = mutableMapOf<String, List<Donation>>()

    fun stop() {
        http.stop(0)
        pool.shutdownNow()
    }

    private class Reply(val status: Int, val body: Any)

    private class Req(val method: String, query: String?, val body: String, contentType: String?) {
        val query: Map<String, String> = decodeForm(query)
        val form: Map<String, String> =
            if (contentType?.startsWith("application/x-www-form-urlencoded") == true) decodeForm(body) else emptyMap()
        val get = method == "GET"
        val post = method == "POST"
        fun json(): JsonObject = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()
            ?: throw BadRequest("Тело запроса не JSON-объект")
    }

    private class BadRequest(message: String) : Exception(message)

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val req = Req(
                ex.requestMethod,
                ex.requestURI.rawQuery,
                ex.requestBody.readBytes().toString(Charsets.UTF_8),
                ex.requestHeaders.getFirst("Content-Type")
            )
            val path = ex.requestURI.path
            synchronized(data) {
                when {
                    path.startsWith("/api/") -> api(req, path.removePrefix("/api/"))
                    path.startsWith("/mobile_api/") -> sso(req, path.removePrefix("/mobile_api/"))
                    path.startsWith("/payments/") -> gateway(req, path)
                    else -> apiError(404, "Нет такого адреса: $path")
                }
            }
        } catch (e: BadRequest) {
            apiError(400, e.message ?: "")
        }
        val bytes = gson.toJson(reply.body).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(reply.status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    // ---- the app's API (ValtevanRequestInterface) ----

    private fun api(r: Req, path: String): Reply = when {
        r.get && path == "stories" -> Reply(200, data.stories)
        r.get && path == "programs" -> Reply(200, mapOf("items" to data.programs))
        r.get && path == "destitutes/please-help" -> destitutes(r)
        r.get && path.startsWith("destitutes/details/") -> details(path.removePrefix("destitutes/details/"))
        r.get && path == "donations/reports/mobile" -> statistics()
        r.get && path == "donations/targets" -> targets()
        r.get && path == "payments/summary/mobile" ->
            Reply(200, mapOf("summary" to data.donations.filter { it.method == "card" }.sumOf { it.amount }))
        r.post && path == "paymentset/quasavia" -> registerCard(r.json())
        r.post && path == "paymentset/raiffeisensbpqr/android" -> registerSbp(r.json())
        else -> apiError(404, "Нет такого адреса: ${r.method} $path")
    }

    private fun apiError(status: Int, message: String) =
        Reply(status, mapOf("isOk" to false, "message" to message, "success" to false, "errorMsg" to message))

    private fun childJson(c: Child, full: Boolean): Map<String, Any?> {
        // The letterUrl here and the PayPal and QIWI links from payLinks are under a reserved
        // example domain, so unlike the real service's links they open no page.
        val m = linkedMapOf<String, Any?>(
            "id" to c.id,
            "childName" to c.childName,
            "groups" to data.groups.filter { it.id in c.groups },
            "image400X400Url" to c.image400X400Url,
            "letterDate" to c.letterDate,
            "letterTitle" to c.letterTitle,
            "letterUrl" to "https://charity.example/letters/${c.id}",
            "notEnoughMoney" to c.notEnoughMoney,
            "price" to c.price,
            "template" to c.template,
            "hasAudio" to (c.audio != null),
            "regions" to c.regions,
            "diseases" to c.diseases
        )
        if (full) {
            m["letterBody"] = c.letterBody
            m["extInfo"] = c.extInfo
            m["doctors"] = c.doctors
            m["audio"] = listOfNotNull(c.audio)
        }
        return m
    }

    private fun destitutes(r: Req): Reply {
        val skip = r.query["skip"]?.toIntOrNull() ?: 0
        val take = r.query["take"]?.toIntOrNull() ?: 200
        if (skip < 0 || take < 0) throw BadRequest("skip и take не могут быть отрицательными")
        val inNeed = data.children.filter { it.notEnoughMoney > 0 }.sortedByDescending { it.letterDate }
        val items = inNeed.drop(skip).take(take).map { childJson(it, false) }
        return Reply(200, mapOf(
            "isOk" to true,
            "message" to "",
            "data" to mapOf("items" to items, "skip" to skip, "take" to take, "count" to inNeed.size)
        ))
    }

    private fun details(id: String): Reply {
        val child = id.toIntOrNull()?.let { n -> data.children.find { it.id == n } }
            ?: return apiError(404, "Подопечный $id не найден")
        return Reply(200, childJson(child, true))
    }

    private fun statistics(): Reply {
        val years = data.donations.groupBy { it.date.take(4).toInt() }
            .map { (year, list) -> mapOf("year" to year, "summary" to list.sumOf { it.amount }) }
            .sortedByDescending { it["year"] as Int }
        return Reply(200, mapOf("totalSummary" to data.donations.sumOf { it.amount }, "years" to years))
    }

    private fun targets(): Reply {
        val groups = data.groups.map { g ->
            mapOf(
                "id" to g.id,
                "name" to g.name,
                "letters" to data.children.filter { g.id in it.groups && it.notEnoughMoney > 0 }.map { c ->
                    mapOf(
                        "id" to c.id,
                        "name" to c.childName,
                        "value" to "Организация лечения (${c.childName})",
                        "notEnoughMoney" to c.notEnoughMoney
                    ) + payLinks("letterId", c.id)
                }
            )
        }
        val programs = data.programs.map { p ->
            mapOf("id" to p.groupId, "name" to p.name, "value" to p.name) + payLinks("groupId", p.groupId)
        }
        val top = mapOf("name" to data.top.name, "value" to data.top.value, "sbpQrPayload" to sbpStaticPayload("T", 0))
        return Reply(200, mapOf("groups" to groups, "programs" to programs, "top" to top))
    }

    private fun payLinks(key: String, id: Int) = mapOf(
        "payPalUrl" to "https://fund.example/donation/paypal/${key.removeSuffix("Id")}/$id",
        "qiwiUrl" to "https://fund.example/donation/qiwi/${key.removeSuffix("Id")}/$id",
        "sbpQrPayload" to sbpStaticPayload(key.take(1).uppercase(), id)
    )

    /**
     * The SBP links here and in registerSbp are built from the id, or the invoice number and sum,
     * alone and registered with no bank, so unlike a real SBP link they can't be paid.
     */
    private fun sbpStaticPayload(kind: String, id: Int) = "https://qr.nspk.ru/BS$kind%06d?type=01&cur=RUB".format(id)

    /** The text of [key] when it holds a plain value. */
    private fun JsonObject?.str(key: String) = this?.get(key)?.takeIf { it.isJsonPrimitive }?.asString

    /** Registers the donation items as an invoice; they count once the gateway approves its charge. */
    private fun record(body: JsonObject, method: String): Pair<String, List<Donation>> {
        val items = body.get("donationItems")?.takeIf { it.isJsonArray }?.asJsonArray
        if (items == null || items.size() == 0) throw BadRequest("Нет donationItems")
        val email = body.str("email")
        val comment = body.str("commentAdd")
        val donations = items.map { el ->
            val item = el.takeIf { it.isJsonObject }?.asJsonObject ?: throw BadRequest("Неверный элемент donationItems")
            val amount = item.str("amount")?.toIntOrNull() ?: 0
            if (amount <= 0) throw BadRequest("Сумма должна быть больше нуля")
            val id = item.str("letterId")
                ?.let { it.toIntOrNull() ?: throw BadRequest("Неверный letterId $it") }
            val child = id?.let { n -> data.children.find { it.id == n } }
            val isGroup = id != null && child == null &&
                (data.groups.any { it.id == id } || data.programs.any { it.groupId == id })
            if (id != null && child == null && !isGroup) throw BadRequest("Неизвестный получатель $id")
            Donation(
                LocalDate.now().toString(), amount, method,
                letterId = child?.id, groupId = if (isGroup) id else null,
                email = email, comment = comment
            )
        }
        val invoiceId = "inv-%06d".format(++invoiceCount)
        donations.forEach { it.invoiceId = invoiceId }
        invoices[invoiceId] = donations
        return invoiceId to donations
    }

    /** Counts what an approved charge pays: its invoice, or else the one recipient its JsonData names. */
    private fun count(charge: JsonObject) {
        val jd = charge.get("JsonData")?.takeIf { it.isJsonObject }?.asJsonObject
        val donations = charge.str("InvoiceId")?.takeIf { it.isNotEmpty() }?.let { invoices.remove(it) } ?: listOf(Donation(
            LocalDate.now().toString(), charge.str("Amount")?.toDoubleOrNull()?.toInt() ?: 0, "card",
            letterId = jd.str("destituteId")?.toDoubleOrNull()?.toInt()?.takeIf { it > 0 },
            groupId = jd.str("groupId")?.toDoubleOrNull()?.toInt(), email = charge.str("Email"), comment = jd.str("comment")
        ))
        donations.forEach { d ->
            data.children.find { it.id == d.letterId }?.let { it.notEnoughMoney = maxOf(0, it.notEnoughMoney - d.amount) }
        }
        data.donations.addAll(donations)
    }

    private fun registerCard(body: JsonObject): Reply {
        val (invoiceId, _) = record(body, "card")
        val labels = body.getAsJsonArray("donationItems").mapNotNull {
            it.asJsonObject.str("label")
        }
        return Reply(200, mapOf("invoiceId" to invoiceId, "description" to labels.joinToString("; ")))
    }

    private fun registerSbp(body: JsonObject): Reply {
        val (invoiceId, donations) = record(body, "sbp")
        val kopecks = donations.sumOf { it.amount } * 100L
        return Reply(200, mapOf("payload" to "https://qr.nspk.ru/AD${invoiceId.removePrefix("inv-")}?type=02&sum=$kopecks&cur=RUB"))
    }

    // ---- the sign-in server (SSORequestInterface) ----

    private fun sso(r: Req, path: String): Reply = when {
        r.post && path == "login" -> Reply(200, login(r.form))
        r.post && path == "signIn" -> Reply(200, signIn(r.form))
        r.get && path == "getCards" -> Reply(200, cards(r.query["PublicToken"]))
        r.post && path == "sync" -> Reply(200, sync(r.form))
        r.get && path == "confirmUser" -> Reply(200, confirmUser(r.query["c"]))
        else -> Reply(404, mapOf("success" to false, "errorMsg" to "Нет такого адреса: ${r.method} $path"))
    }

    private fun byToken(token: String?) = token?.let { t -> data.users.find { it.publicToken == t } }

    private fun confirmed(u: User) = u.id !in data.pendingCodes.values

    /**
     * vkidAccessToken is a random string made here, not one that VK issued, so the app can't use
     * it with VK.
     */
    private fun loginReply(u: User, vk: Boolean = false): Map<String, Any?> {
        val ok = confirmed(u)
        return mapOf(
            "success" to true,
            "email" to u.email,
            "first_name" to u.firstName,
            "login" to u.login,
            "public_token" to if (ok) u.publicToken else null,
            "confirmationMailSent" to !ok,
            "vkidAccessToken" to if (vk) "vk1." + UUID.randomUUID().toString().replace("-", "") else null,
            "vkidUserId" to mapOf("value" to if (vk) u.id.toLong() else 0L)
        )
    }

    private fun loginError(message: String, mailSent: Boolean = false, email: String? = null) = mapOf(
        "success" to false,
        "errorMsg" to message,
        "email" to email,
        "confirmationMailSent" to mailSent,
        "vkidUserId" to mapOf("value" to 0L)
    )

    private fun login(f: Map<String, String>): Map<String, Any?> {
        val user = when {
            f["PublicToken"] != null -> byToken(f["PublicToken"]) ?: return loginError("Неизвестный токен")
            f["login"] != null && f["password"] != null -> data.users.find {
                it.login.equals(f["login"], true) || it.email.equals(f["login"], true)
            }?.takeIf { it.password != null && it.password == f["password"] }
                ?: return loginError("Неверный e-mail или пароль")
            else -> return loginError("Не указаны логин и пароль")
        }
        // No mail is sent here, though the reply says it was. Confirmation codes exist only as
        // pendingCodes in charity-data.json, and a GET of confirmUser with c set to such a code
        // confirms the user.
        if (!confirmed(user))
            return loginError("Учётная запись не подтверждена, письмо отправлено на ${user.email}", true, user.email)
        return loginReply(user)
    }

    /** Finds the user by provider and token (else by a real e-mail) or makes one, with an e-mail of its own if it sent none. */
    private fun signIn(f: Map<String, String>): Map<String, Any?> {
        val provider = f["provider"]?.takeIf { it.isNotBlank() } ?: return loginError("Не указан провайдер")
        val vk = provider == "vkontakte"
        val key = listOfNotNull(
            if (vk) f["vkidUuid"] else null, if (vk) f["vkidSilentToken"] else null, f["idToken"], f["accessToken"]
        ).firstOrNull { it.isNotBlank() } ?: return loginError("Нет токена провайдера")
        val link = "$provider:$key"
        val email = f["email"]?.trim()?.takeIf { emailPattern.matches(it) }
        val user = data.users.find { link in it.links }
            ?: email?.let { e -> data.users.find { it.email.equals(e, true) } }
            ?: User(
                id = (data.users.maxOfOrNull { it.id } ?: 0) + 1,
                login = email ?: "",
                email = email,
                firstName = f["firstName"]?.takeIf { it.isNotBlank() },
                lastName = f["lastName"]?.takeIf { it.isNotBlank() },
                publicToken = "pt-" + UUID.randomUUID().toString().replace("-", "").take(12)
            ).also {
                // A provider account without a real e-mail gets one of its own: the app sends fixed ones (o@k, z@z)
                if (it.login.isEmpty()) it.login = "$provider-${it.id}".also { l -> it.email = "$l@users.charity.example" }
                data.users.add(it)
            }
        if (link !in user.links) user.links.add(link)
        return loginReply(user, vk)
    }

    private fun cards(token: String?): Map<String, Any?> {
        val user = byToken(token)
            ?: return mapOf("success" to false, "cards" to emptyList<Card>(), "errorMsg" to "Неизвестный токен")
        return mapOf("success" to true, "cards" to user.cards)
    }

    private fun sync(f: Map<String, String>): Map<String, Any?> {
        val user = byToken(f["PublicToken"]) ?: return mapOf("success" to false, "errorMsg" to "Неизвестный токен")
        val token = f["token"]?.takeIf { it.isNotBlank() } ?: return mapOf("success" to false, "errorMsg" to "Нет токена карты")
        user.cards.removeAll { it.token == token }
        if (f["state"]?.toIntOrNull() != 0) user.cards.add(Card(f["mask"] ?: "", token))
        return mapOf("success" to true)
    }

    /** Consumes a confirmation code once; a used code answers success without a token. */
    private fun confirmUser(code: String?): Map<String, Any?> {
        if (code != null && code in data.usedCodes)
            return mapOf("success" to true, "errorMsg" to "Учётная запись уже подтверждена")
        val userId = code?.let { data.pendingCodes.remove(it) }
            ?: return mapOf("success" to false, "errorMsg" to "Неизвестный код подтверждения")
        data.usedCodes[code] = userId
        return mapOf("success" to true, "public_token" to data.users.first { it.id == userId }.publicToken)
    }

    // ---- the payment gateway (QuasaViaRequestInterface): billing, a plain stand-in ----

    private fun gateway(r: Req, path: String): Reply {
        if (!r.post) return Reply(405, mapOf("success" to false, "message" to "Только POST"))
        val approve = approvePayments
        val message = if (approve) "Оплата прошла успешно" else "Платёж отклонён"
        // The acsUrl is under a reserved example domain and paReq is only "pareq-" plus the id, so
        // no bank page opens. The held charge goes on only when /payments/cards/post3ds is posted
        // with this transactionId.
        if (path == "/payments/tokens/charge" && threeDsRequired) {
            val id = 7000000L + ++transactionCount
            waiting3ds[id] = r.json()
            return Reply(200, mapOf("success" to false, "message" to "Требуется 3-D Secure", "transaction" to mapOf(
                "transactionId" to id, "paReq" to "pareq-$id", "acsUrl" to "https://acs.bank.example/3ds"
            )))
        }
        val charge = when (path) {
            "/payments/tokens/charge" -> r.json()
            "/payments/cards/post3ds" -> r.json().get("TransactionId")?.asString?.toLongOrNull()?.let { waiting3ds.remove(it) }
                ?: return Reply(200, mapOf("success" to false, "message" to "Неизвестная транзакция"))
            else -> null
        }
        // Whether a charge passes depends only on approvePayments. The card, token and amount in
        // the charge are not checked as a real gateway would check them, and an approved charge
        // only updates this server's in-memory state.
        if (approve && charge != null) count(charge)
        return when (path) {
            "/payments/tokens/charge", "/payments/cards/post3ds" -> Reply(200, mapOf(
                "success" to approve,
                "message" to message,
                "transaction" to mapOf(
                    "cardHolderMessage" to if (approve) message else "Операция отклонена, обратитесь в банк, выпустивший карту"
                )
            ))
            "/payments/cards/charge" -> Reply(200, mapOf("Success" to approve, "Message" to message))
            else -> Reply(404, mapOf("success" to false, "message" to "Нет такого адреса: $path"))
        }
    }

    companion object {
        private val gson = GsonBuilder().disableHtmlEscaping().create()
        private val emailPattern = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

        private fun decodeForm(s: String?): Map<String, String> =
            s.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val k = it.substringBefore('=')
                val v = it.substringAfter('=', "")
                URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
            }

        /** Starts the server on 127.0.0.1 at [port] (0 = any free port) with a fresh copy of its data. */
        fun start(port: Int = 0): CharityServer {
            val text = CharityServer::class.java.getResourceAsStream("charity-data.json")
                ?.use { it.readBytes().toString(Charsets.UTF_8) }
                ?: error("charity-data.json is not on the class path")
            val data = gson.fromJson(text, CharityData::class.java)
            val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            val pool = Executors.newFixedThreadPool(4) { Thread(it, "charity-server").apply { isDaemon = true } }
            http.executor = pool
            val server = CharityServer(http, pool, data)
            http.createContext("/") { ex ->
                try {
                    server.handle(ex)
                } catch (e: Exception) {
                    ex.sendResponseHeaders(500, -1)
                } finally {
                    ex.close()
                }
            }
            http.start()
            return server
        }
    }
}
