// Stand-in for the app's backend services, served on loopback for tests and local runs: the REST API under
// /portal/ (AccountService, PublicDataService) with the public FAQ and terms pages, the payment gateway page and
// its status page (a billing service: a payment stays unpaid unless a test calls markPaid), and the chatbot API
// at the host root (ChatbotService, /users/tc). State lives in memory, seeded from stubs/backend/seed.json;
// every answer is computed from the request and that state.
package stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.Normalizer
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs

class BackendStandIn private constructor(seed: JsonObject, port: Int) : Closeable {

    private class User(val data: JsonObject) {
        var user: String = data.str("user")!!
        var hash: String = sha256Hex(md5Hex(data.str("password")!!))
        var acceptTerms: Int = data.int("acceptTermeni") ?: 0
        var initialPassword: Boolean = data.bool("parolaInitiala")
        val debts: MutableList<JsonObject> = data.objects("datorii").toMutableList()
        val anafDebts: MutableList<JsonObject> = data.objects("datoriiAnaf").toMutableList()
        var chatTerms: String = data.str("chatbotTermeni") ?: "UNDEFINED"
        val chats = LinkedHashMap<String, MutableList<JsonObject>>()
        val chatEvents = mutableListOf<JsonObject>()
        val questionTimes = ArrayDeque<Long>()
        var lockedUntil = 0L
        var lockFlag: String? = null
    }

    private class Session(val token: String, val chatToken: String, val user: User, val expiresAt: Long)

    private class Payment(
        val id: Long, val token: String, val user: User?, val institution: JsonObject,
        val items: List<JsonObject>, val total: Double, val urlBack: String?, val date: LocalDateTime,
        var paid: Boolean, var rrn: String?
    )

    private class Charge(val name: String, val fixed: Double?, val max: Double?, val unit: Double?)

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val random = SecureRandom()
    private val lock = Any()
    private val sessionMillis = (seed.int("sessionSeconds") ?: 1800) * 1000L
    private val requiredVersion = seed.getAsJsonObject("requiredVersion")
    private val contact = seed.getAsJsonObject("contact")
    private val counties = seed.objects("counties")
    private val institutionTypes = seed.objects("institutionTypes")
    private val institutions = seed.objects("institutions")
    private val taxTypes = seed.objects("taxTypes")
    private val fineTypes = seed.objects("fineTypes")
    private val specialTaxes = seed.objects("specialTaxes")
    private val faq = seed.objects("faq")
    private val legal = seed.getAsJsonObject("legal")
    private val chatbot = seed.getAsJsonObject("chatbot")
    private val users = seed.objects("users").map { User(it) }.toMutableList()
    private val sessions = HashMap<String, Session>()
    private val payments = mutableListOf<Payment>()
    private val criminalRecordTokens = HashMap<String, User>()
    private val issuedPasswords = HashMap<String, String>()
    private var nextPaymentId = 100001L

    private val executor: ExecutorService = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val port: Int get() = server.address.port
    val apiUrl: String get() = "http://127.0.0.1:$port/portal/"
    val aiUrl: String get() = "http://127.0.0.1:$port/"

    init {
        for (u in users) {
            for (p in u.data.objects("plati")) {
                val inst = institution(p.int("idInstitutie")!!) ?: continue
                val item = obj("idTaxa" to p.int("idTaxa"), "suma" to p.dbl("suma"), "nume" to p.str("descriere"))
                payments += Payment(nextPaymentId++, newToken(), u, inst, listOf(item), p.dbl("suma")!!, null,
                    LocalDateTime.parse(p.str("data"), SEED_DATE), p.bool("platita"), if (p.bool("platita")) newRrn() else null)
            }
        }
        server.executor = executor
        server.createContext("/") { ex -> handle(ex) }
        server.start()
    }

    /** Points the app's Retrofit instances (and the pages built from the same settings) at this server. */
    fun useAsAppBackend() {
        System.setProperty("dalratia.api.url", apiUrl)
        System.setProperty("dalratia.ai.url", aiUrl)
    }

    /** The gateway page of an initiated payment. */
    fun gatewayUrl(paymentToken: String): String = apiUrl + "public/api-plata/index/?idtert=7&token=" + paymentToken

    /** The status page the gateway returns to. */
    fun statusUrl(paymentToken: String): String = apiUrl + "initiere-plata/status-plata?token=" + paymentToken

    /** Settles an initiated payment, as the card processor would; false when the token is unknown. */
    fun markPaid(paymentToken: String): Boolean = synchronized(lock) {
        val p = payments.firstOrNull { it.token == paymentToken } ?: return false
        if (!p.paid) {
            p.paid = true
            p.rrn = newRrn()
            val user = p.user ?: return true
            for (item in p.items) {
                val list = if (p.institution.bool("anaf")) user.anafDebts else user.debts
                val debt = list.firstOrNull { it.int("idInstitutie") == p.institution.int("id") && it.int("idTaxa") == item.int("idTaxa") } ?: continue
                val left = debt.dbl("suma")!! - item.dbl("suma")!!
                if (left < 0.005) list.remove(debt) else debt.addProperty("suma", Math.round(left * 100) / 100.0)
            }
        }
        true
    }

    /** Ends every open session, so the next authenticated call answers 401. */
    fun expireSessions() = synchronized(lock) { sessions.clear() }

    /** The password the last password regeneration of this account sent by e-mail, if any. */
    fun issuedPassword(user: String): String? = synchronized(lock) { issuedPasswords[user] }

    /** The chatbot terms status the chatbot API holds for [user] (ACCEPTED, REVOKED, ...). */
    fun chatbotTerms(user: String): String? = synchronized(lock) { findUser(user)?.chatTerms }

    /** Whether [user] has accepted the terms and conditions (GET accept-termeni). */
    fun termsAccepted(user: String): Boolean = synchronized(lock) { findUser(user)?.acceptTerms == 1 }

    override fun close() {
        server.stop(0)
        executor.shutdownNow()
    }

    // ---------------------------------------------------------------- dispatch

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path
            val query = parseQuery(ex.requestURI.rawQuery)
            synchronized(lock) {
                when {
                    path.endsWith("api-plata/index/") || path.endsWith("api-plata/index") -> gatewayPage(ex, query)
                    path.endsWith("initiere-plata/status-plata") -> statusPage(ex, query)
                    path.startsWith("/portal/") -> api(ex, ex.requestMethod, path.removePrefix("/portal/"), query)
                    else -> chatbotApi(ex, ex.requestMethod, path, query)
                }
            }
        } catch (e: Exception) {
            try { send(ex, 500, "text/plain", e.toString()) } catch (ignored: Exception) { }
        } finally {
            ex.close()
        }
    }

    private fun api(ex: HttpExchange, method: String, p: String, q: Map<String, String>) {
        when {
            method == "POST" && p == "v2/login" -> login(ex)
            method == "POST" && p == "ssn_check" -> json(ex, obj("isValid" to validCnp(body(ex).str("cnp"))))
            method == "POST" && p == "schimbare-credentiale" -> changeCredentials(ex)
            method == "POST" && p == "regenerare-parola" -> resetPassword(ex)
            method == "POST" && p.startsWith("initiere-plata") -> initPayment(ex, p)
            method == "GET" && p == "istoric-tranzactii" -> withUser(ex) { history(ex, it) }
            method == "GET" && p == "datorii-anaf" -> withUser(ex) { u ->
                val byInst = u.anafDebts.groupBy { it.int("idInstitutie")!! }
                json(ex, envelope(0, "OK", "taxe" to byInst.map { (id, list) -> debtGroup(u, institution(id)!!, list, "ibanTaxa") }))
            }
            method == "GET" && p.startsWith("datorii/") -> withUser(ex) { u ->
                val inst = p.removePrefix("datorii/").toIntOrNull()?.let { institution(it) }
                if (inst == null) json(ex, envelope(4, "Institutie necunoscuta"))
                else json(ex, envelope(0, "OK", "taxe" to listOf(debtGroup(u, inst, u.debts.filter { it.int("idInstitutie") == inst.int("id") }, "iban"))))
            }
            method == "GET" && p == "criminal-record-auth" -> withUser(ex) { u ->
                val token = newToken()
                criminalRecordTokens[token] = u
                json(ex, envelope(0, "OK", "tokenRedirectare" to token))
            }
            method == "GET" && p == "accept-termeni" -> withUser(ex) { u ->
                u.acceptTerms = 1
                json(ex, envelope(0, "Termenii si conditiile au fost acceptati"))
            }
            method == "GET" && p == "documente-plata" -> withUser(ex) { document(ex, it, q["tipDocument"], q["idPlata"]) }
            method == "POST" && p == "stergere-cont" -> withUser(ex) { u ->
                val b = body(ex)
                if (b.str("email").equals(u.data.str("email"), true) && b.str("cnp") == u.data.str("cui")) {
                    users.remove(u)
                    sessions.values.removeIf { it.user === u }
                    json(ex, envelope(0, "Contul a fost sters"))
                } else json(ex, envelope(3, "Datele nu corespund contului"))
            }
            method != "GET" -> notFound(ex)
            p == "institutii-inrolate" -> json(ex, envelope(0, "OK", "institutii" to institutions
                .filter { it.int("inrolata") == 1 }
                .filter { i -> q["idInstitutie"]?.let { i.int("id") == it.toInt() } ?: true }
                // One institution asked for by id (the dashboard's info sheet) is given whatever its payment flag.
                .filter { i -> q["idInstitutie"] != null || q["plataCuAutentificare"]?.let { i.int("plataCuAutentificare") == it.toInt() } ?: true }
                .map { obj("id" to it.int("id"), "nume" to it.str("nume"), "site" to it.str("site"), "telefon" to it.str("telefon"), "tip" to typeName(it)) }))
            p == "tipuri-institutii" -> json(ex, envelope(0, "OK", "tipuriInstitutii" to institutionTypes))
            p == "tipuri-taxe" -> {
                val inst = q["idInstitutie"]?.toInt(); val tipPers = q["tipPers"]?.toInt(); val logat = q["logat"]?.toInt()
                val search = q["search"]?.let { fold(it) }
                json(ex, envelope(0, "OK", "tipuriTaxe" to taxTypes
                    .filter { it.int("idInstitutie") == inst && it.hasInt("tipPers", tipPers) && it.hasInt("logat", logat) }
                    .filter { t -> search == null || fold(t.str("nume")!!).contains(search) || fold(t.str("nume_complet")!!).contains(search) }
                    .map { pick(it, "id", "nume", "nume_complet", "iban", "val_initiala", "suma_fixa", "info", "info_default", "explicatie_obligatorie") }))
            }
            p == "taxe-speciale" || p == "v2/taxe-speciale" -> {
                val special = specialTaxes.firstOrNull { it.str("cod") == q["cod"] }
                if (special == null) json(ex, envelope(4, "Cod necunoscut"))
                else {
                    val tipPers = q["tipPers"]?.toInt()
                    val inst = institution(special.int("idInstitutie")!!)!!
                    val info = obj(
                        "institutie" to obj("id" to inst.int("id"), "nume" to inst.str("nume"), "mesaj_informare_cetateni" to inst.str("mesaj_informare_cetateni")),
                        "tipPers" to tipPers, "titlu" to special.str("titlu"),
                        "tipuriTaxe" to if (special.hasInt("tipPers", tipPers)) special.getAsJsonArray("tipuriTaxe") else JsonArray())
                    if (p.startsWith("v2/")) {
                        info.add("categoriiVehicul", special.get("categoriiVehicul") ?: JsonArray())
                        info.add("actiuni", special.get("actiuni") ?: JsonObject())
                    }
                    json(ex, envelope(0, "OK", "infoTaxaSpeciala" to info))
                }
            }
            p == "judete" -> json(ex, envelope(0, "OK", "judete" to counties))
            p == "contact" -> json(ex, envelope(0, "OK", "detalii" to contact))
            p == "tipuri-amenzi" -> json(ex, envelope(0, "OK", "tipuriAmenzi" to fineTypes
                .filter { it.int("idInstitutie") == q["idInstitutie"]?.toInt() }
                .map { pick(it, "id", "nume", "nume_complet", "iban", "val_initiala", "suma_fixa", "info", "info_default") }))
            p == "institutii" -> json(ex, envelope(0, "OK", "institutii" to institutions
                .filter { !it.bool("anaf") && it.int("idJudet") == q["idJudet"]?.toInt() && it.int("tipInstitutie") == q["idTipInstitutie"]?.toInt() }
                .map { pick(it, "id", "cui", "nume", "mesaj_comision", "b_taxe_neauth_cui_invalid", "pv_obligatoriu") }))
            p == "termeni-si-conditii" -> json(ex, envelope(0, "OK", "html" to legal.str("termeni")))
            p == "protectia-datelor" -> json(ex, envelope(0, "OK", "html" to legal.str("gdpr")))
            p == "faq" -> json(ex, envelope(0, "OK", "intrebari" to faq))
            p == "mobile/required-version" -> json(ex, requiredVersion)
            p.startsWith("public/informatii/intrebari-frecvente/") -> send(ex, 200, "text/html", "<html><head><title>Intrebari frecvente</title></head><body>" +
                faq.joinToString("") { "<h3>${html(it.str("intrebare"))}</h3><p>${html(it.str("raspuns"))}</p>" } + "</body></html>")
            p.startsWith("public/informatii/termenisiconditii/") -> send(ex, 200, "text/html", legal.str("termeni")!!)
            else -> notFound(ex)
        }
    }

    // ---------------------------------------------------------------- account

    private fun login(ex: HttpExchange) {
        val b = body(ex)
        val name = b.str("user"); val hash = b.str("parola")
        if (name.isNullOrBlank() || hash.isNullOrBlank()) return json(ex, envelope(4, "Date de autentificare incomplete"))
        val u = findUser(name)
        if (u == null || !u.hash.equals(hash, true)) return json(ex, envelope(3, "Utilizator sau parola incorecta"))
        if (u.initialPassword) return json(ex, envelope(6, "Schimbati parola initiala"))
        json(ex, loginResponse(u, "Autentificare reusita"))
    }

    private fun loginResponse(u: User, message: String): JsonObject {
        val s = Session(newToken(), newToken(), u, System.currentTimeMillis() + sessionMillis)
        sessions[s.token] = s
        val instIds = (u.debts.map { it.int("idInstitutie")!! } + payments.filter { it.user === u }.map { it.institution.int("id")!! }).distinct()
        return envelope(0, message,
            "token" to s.token,
            "additionalTokens" to obj("GBOT" to s.chatToken),
            "detaliiUtilizator" to obj(
                "nume" to u.data.str("nume"), "cui" to u.data.str("cui"), "email" to u.data.str("email"),
                "adresa" to u.data.str("adresa"), "acceptTermeni" to u.acceptTerms,
                "institutii" to instIds.mapNotNull { institution(it) }.map { obj("id" to it.int("id"), "nume" to it.str("nume")) }))
    }

    private fun changeCredentials(ex: HttpExchange) {
        val b = body(ex)
        val u = b.str("user")?.let { findUser(it) }
        if (u == null || !u.hash.equals(b.str("parolaInitiala") ?: "", true)) return json(ex, envelope(3, "Utilizator sau parola incorecta"))
        val newName = b.str("userNou")
        if (!newName.isNullOrBlank() && newName != u.user) {
            if (findUser(newName) != null) return json(ex, envelope(4, "Numele de utilizator este deja folosit"))
            u.user = newName
        }
        // The app sends the new password as md5Hex; logins send sha256Hex of that.
        b.str("parola")?.let { u.hash = sha256Hex(it.lowercase()); u.initialPassword = false }
        sessions.values.removeIf { it.user === u }
        json(ex, loginResponse(u, "Datele de autentificare au fost schimbate"))
    }

    private fun resetPassword(ex: HttpExchange) {
        val b = body(ex)
        val given = listOfNotNull(b.str("user"), b.str("cui"), b.str("email"))
        val u = users.firstOrNull { u ->
            given.any { it == u.user || it == u.data.str("cui") } && given.any { it.equals(u.data.str("email"), true) }
        } ?: return json(ex, envelope(3, "Datele introduse nu corespund unui cont"))
        val password = (1..10).map { PASSWORD_CHARS[random.nextInt(PASSWORD_CHARS.length)] }.joinToString("")
        u.hash = sha256Hex(md5Hex(password))
        issuedPasswords[u.user] = password
        sessions.values.removeIf { it.user === u }
        json(ex, envelope(0, "Noua parola a fost trimisa la adresa " + u.data.str("email")!!.replace(Regex("(?<=.).(?=[^@]*@)"), "*")))
    }

    // ---------------------------------------------------------------- payments

    private fun initPayment(ex: HttpExchange, p: String) {
        val hasAuth = ex.requestHeaders.getFirst("Authorization") != null
        val session = session(ex)
        if (hasAuth && session == null) return unauthorized(ex)
        val u = session?.user
        val b = body(ex)
        val inst = b.int("idInstitutie")?.let { institution(it) } ?: return json(ex, envelope(4, "Institutie necunoscuta"))
        val tipPers = b.int("tipPers")
        val lines: List<Pair<Int?, Double?>> = when (p) {
            "initiere-plata" -> b.objects("tipuriTaxe").map { it.int("idTaxa") to it.dbl("suma") }
            "initiere-plata/taxa" -> b.objects("tipuriTaxe").map { it.int("idTaxa") to it.dbl("suma") }
            "initiere-plata/amenda" -> listOf(b.int("idTaxa") to b.dbl("suma"))
            else -> return notFound(ex)
        }
        val total = (if (p == "initiere-plata") b.dbl("total") else b.dbl("suma")) ?: return json(ex, envelope(4, "Suma lipseste"))
        if (lines.isEmpty()) return json(ex, envelope(4, "Nu a fost selectata nicio taxa"))
        val items = ArrayList<JsonObject>()
        for ((id, amount) in lines) {
            if (id == null || amount == null || amount <= 0) return json(ex, envelope(4, "Taxa sau suma invalida"))
            val c = charge(u, inst, id, p == "initiere-plata/amenda", tipPers) ?: return json(ex, envelope(4, "Taxa $id nu poate fi platita la aceasta institutie"))
            if (c.fixed != null && abs(c.fixed - amount) > 0.005) return json(ex, envelope(4, "Suma pentru ${c.name} trebuie sa fie ${money(c.fixed)}"))
            if (c.max != null && amount > c.max + 0.005) return json(ex, envelope(4, "Suma pentru ${c.name} depaseste datoria de ${money(c.max)}"))
            if (c.unit != null && abs(amount / c.unit - Math.round(amount / c.unit)) > 0.0001) return json(ex, envelope(4, "Suma pentru ${c.name} trebuie sa fie multiplu de ${money(c.unit)}"))
            items += obj("idTaxa" to id, "suma" to amount, "nume" to c.name)
        }
        if (abs(items.sumOf { it.dbl("suma")!! } - total) > 0.005) return json(ex, envelope(4, "Totalul nu corespunde sumelor taxelor"))
        if (p == "initiere-plata/amenda" && inst.int("pv_obligatoriu") == 1 && (b.str("seriePV").isNullOrBlank() || b.str("numarPV").isNullOrBlank()))
            return json(ex, envelope(4, "Seria si numarul procesului verbal sunt obligatorii"))
        if (p == "initiere-plata/taxa" && b.str("info").isNullOrBlank() &&
            lines.any { (id, _) -> taxTypes.any { it.int("id") == id && it.int("explicatie_obligatorie") == 1 } })
            return json(ex, envelope(4, "Explicatia platii este obligatorie"))
        if (u == null && tipPers == 1 && inst.int("b_taxe_neauth_cui_invalid") != 1 && !validCnp(b.str("cui")))
            return json(ex, envelope(4, "CNP invalid"))
        val payment = Payment(nextPaymentId++, newToken(), u, inst, items, total, b.str("urlBack"), LocalDateTime.now(), false, null)
        payments += payment
        json(ex, envelope(0, "OK", "mesajCetatean" to "Plata ${payment.id} a fost initiata pentru ${inst.str("nume")}",
            "tokenPlata" to payment.token, "urlPlata" to gatewayUrl(payment.token)))
    }

    /** What may be paid under this tax id at this institution, or null. */
    private fun charge(u: User?, inst: JsonObject, id: Int, fine: Boolean, tipPers: Int?): Charge? {
        val instId = inst.int("id")
        if (fine) return fineTypes.firstOrNull { it.int("idInstitutie") == instId && it.int("id") == id }
            ?.let { Charge(it.str("nume")!!, if (it.int("suma_fixa") == 1) it.dbl("val_initiala") else null, null, null) }
        val debts = if (u == null) emptyList() else if (inst.bool("anaf")) u.anafDebts else u.debts
        debts.firstOrNull { it.int("idInstitutie") == instId && it.int("idTaxa") == id }
            ?.let { return Charge(it.str("numeTaxa")!!, null, it.dbl("suma"), null) }
        taxTypes.firstOrNull { it.int("idInstitutie") == instId && it.int("id") == id && it.hasInt("tipPers", tipPers) && it.hasInt("logat", if (u != null) 1 else 0) }
            ?.let { return Charge(it.str("nume")!!, if (it.int("suma_fixa") == 1) it.dbl("val_initiala") else null, null, null) }
        for (s in specialTaxes.filter { it.int("idInstitutie") == instId && it.hasInt("tipPers", tipPers) }) {
            s.objects("tipuriTaxe").firstOrNull { it.int("id") == id }?.let { return Charge(it.str("nume")!!, null, null, it.dbl("val_initiala")) }
        }
        return null
    }

    private fun history(ex: HttpExchange, u: User) {
        val mine = payments.filter { it.user === u }.sortedByDescending { it.date }
        val groups = mine.groupBy { it.institution.int("id") }.values.map { list ->
            val inst = list.first().institution
            obj("institutie" to obj("nume" to inst.str("nume"), "telefon" to inst.str("telefon"), "email" to inst.str("email"),
                    "tipInstitutie" to typeName(inst), "id" to inst.int("id")),
                "plati" to list.map {
                    obj("id" to it.id.toString(), "rrn" to it.rrn, "id_inst" to inst.int("id"), "suma" to it.total,
                        "data_inreg" to it.date.format(SHOWN_DATE), "stare" to if (it.paid) "Procesată" else "În procesare",
                        "descriere" to it.items.joinToString(", ") { i -> i.str("nume") ?: "" })
                })
        }
        json(ex, envelope(0, if (groups.isEmpty()) "Nu exista plati anterioare" else "OK", "platiAnterioare" to groups))
    }

    private fun document(ex: HttpExchange, u: User, type: String?, id: String?) {
        val p = payments.firstOrNull { it.user === u && it.id.toString() == id } ?: return json(ex, envelope(4, "Plata inexistenta"))
        if (!p.paid) return json(ex, envelope(4, "Documentul este disponibil dupa procesarea platii"))
        val title = if (type.isNullOrBlank()) "Chitanta" else "Document $type"
        val pdf = pdf(listOf("$title - plata ${p.id}", p.institution.str("nume")!!, "Platitor: ${u.data.str("nume")}",
            "Data: ${p.date.format(SHOWN_DATE)}", "RRN: ${p.rrn}") +
            p.items.map { "${it.str("nume")}: ${money(it.dbl("suma")!!)} lei" } + "Total: ${money(p.total)} lei")
        json(ex, envelope(0, "OK", "nume" to "${title.lowercase().replace(' ', '_')}_${p.id}.pdf", "continut" to Base64.getEncoder().encodeToString(pdf)))
    }

    private fun debtGroup(u: User, inst: JsonObject, list: List<JsonObject>, ibanKey: String): JsonObject = obj(
        "institutie" to obj("denumire" to inst.str("nume"), "telefon" to inst.str("telefon"), "mesajInstitutie" to inst.str("mesajInstitutie"),
            "iban" to inst.str("iban"), "cui" to inst.str("cui"), "mesajDebite" to null,
            "dataCalcul" to LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy")), "id" to inst.int("id")),
        "tipuriTaxe" to list.sortedBy { it.int("prioritate") ?: 0 }.map { d ->
            pick(d, "idTaxa", "numeTaxa", "numarReferinta", "suma", "detaliiHeader", "detaliiBody", "prioritate").apply {
                addProperty(ibanKey, inst.str("iban"))
                addProperty("plataInProcesare", payments.filter { it.user === u && !it.paid && it.institution === inst }
                    .flatMap { it.items }.filter { it.int("idTaxa") == d.int("idTaxa") }.sumOf { it.dbl("suma")!! })
            }
        },
        "mesajDebite" to if (list.isEmpty()) "Nu aveti datorii la aceasta institutie" else null)

    private fun gatewayPage(ex: HttpExchange, q: Map<String, String>) {
        val p = payments.firstOrNull { it.token == q["token"] }
            ?: return send(ex, 404, "text/html", "<html><body><nav>Plati</nav><h1>Tranzactie inexistenta</h1></body></html>")
        // Only a return address on this server is followed; any other leads to this server's status page.
        val back = p.urlBack?.takeIf { it.startsWith(aiUrl) }?.let { it + (if ('?' in it) "&" else "?") + "token=" + p.token } ?: statusUrl(p.token)
        val rows = p.items.joinToString("") { "<tr><td>${html(it.str("nume"))}</td><td>${money(it.dbl("suma")!!)} lei</td></tr>" }
        send(ex, 200, "text/html", "<html><head><title>Plata ${p.id}</title></head><body><nav>Plati</nav>" +
            "<h1>${html(p.institution.str("nume"))}</h1><table>$rows</table><p>Total: ${money(p.total)} lei</p>" +
            "<p>Stare: ${if (p.paid) "platita" else "neplatita"}</p><a id=\"back\" href=\"${html(back)}\">Inapoi</a></body></html>")
    }

    private fun statusPage(ex: HttpExchange, q: Map<String, String>) {
        val p = payments.firstOrNull { it.token == q["token"] }
        val result = when {
            p == null -> obj("status" to "2", "mesaj" to "Tranzactie inexistenta")
            p.paid -> obj("status" to "0", "mesaj" to "Plata a fost efectuata", "tokenPlata" to p.token, "idPlata" to p.id.toString(), "suma" to p.total)
            else -> obj("status" to "1", "mesaj" to "Plata nu a fost efectuata", "tokenPlata" to p.token, "idPlata" to p.id.toString(), "suma" to p.total)
        }
        send(ex, 200, "text/html", "<html><head><title>Status plata</title></head><body>" +
            Base64.getEncoder().encodeToString(gson.toJson(result).toByteArray(Charsets.UTF_8)) + "</body></html>")
    }

    // ---------------------------------------------------------------- chatbot

    private fun chatbotApi(ex: HttpExchange, method: String, path: String, q: Map<String, String>) {
        if (method == "GET" && path == "/health") return send(ex, 200, "application/json", "")
        if (method == "GET" && path == "/users/tc") return send(ex, 200, "text/html", legal.str("chatbot")!!.let {
            if (q["format"] == "html_mobile") it.replace("<body>", "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>") else it })
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val s = sessions.values.firstOrNull { it.chatToken == token && it.expiresAt > System.currentTimeMillis() }
            ?: return send(ex, 401, "application/json", "{\"detail\":\"Not authenticated\"}")
        val u = s.user
        val now = System.currentTimeMillis()
        when {
            method == "GET" && path == "/users/check-tc" -> json(ex, obj("status" to u.chatTerms))
            method == "POST" && path == "/users/confirm-user" -> { u.chatTerms = "ACCEPTED"; send(ex, 200, "application/json", "") }
            method == "DELETE" && path == "/users/revoke-tc" -> { u.chatTerms = "REVOKED"; u.chats.clear(); send(ex, 200, "application/json", "") }
            method == "GET" && path == "/timeouts/status" -> {
                val left = remainingSeconds(u, now)
                json(ex, obj("flag" to if (left > 0) u.lockFlag else null, "remaining_seconds" to left))
            }
            u.chatTerms != "ACCEPTED" -> send(ex, 403, "application/json", "{\"detail\":\"Terms not accepted\"}")
            method == "POST" && path == "/stream/v2" -> stream(ex, u, now)
            method == "POST" && path == "/chat/details/event" -> {
                u.chatEvents += body(ex)
                send(ex, 200, "application/json", "")
            }
            method == "POST" && path == "/chat/details/like" -> {
                val b = body(ex)
                val m = u.chats.values.flatten().firstOrNull { it.str("trace_id") == b.str("trace_id") } ?: return notFound(ex)
                m.addProperty("liked", b.bool("liked"))
                send(ex, 200, "application/json", "")
            }
            method == "GET" && path == "/chat/history/list" -> json(ex, obj("chat_history" to u.chats.map { (id, msgs) ->
                obj("session_id" to id, "title" to msgs.first().str("question")) }))
            method == "GET" && path.startsWith("/chat/history/messages/") ->
                u.chats[path.removePrefix("/chat/history/messages/")]?.let { json(ex, obj("messages" to it)) } ?: notFound(ex)
            method == "DELETE" && path == "/chat/history" -> { u.chats.clear(); send(ex, 200, "application/json", "") }
            method == "DELETE" && path.startsWith("/chat/history/session/") ->
                if (u.chats.remove(path.removePrefix("/chat/history/session/")) != null) send(ex, 200, "application/json", "") else notFound(ex)
            else -> notFound(ex)
        }
    }

    private fun remainingSeconds(u: User, now: Long) = if (u.lockedUntil > now) (u.lockedUntil - now + 999) / 1000 else 0L

    private fun stream(ex: HttpExchange, u: User, now: Long) {
        val b = body(ex)
        val question = b.str("question")?.trim()
        val image = b.str("image")
        val lines = ArrayList<String>()
        if (u.lockedUntil > now) {
            lines += "event: error"
            lines += data(obj("type" to "error", "content" to "Conversatia este blocata inca ${remainingSeconds(u, now)} secunde",
                "timeout_status" to obj("flag" to u.lockFlag, "remaining_seconds" to remainingSeconds(u, now))))
        } else if (question.isNullOrEmpty() && image.isNullOrEmpty()) {
            lines += "event: error"
            lines += data(obj("type" to "error", "content" to "Mesajul nu contine nicio intrebare"))
        } else {
            while (u.questionTimes.isNotEmpty() && u.questionTimes.first() < now - 60_000) u.questionTimes.removeFirst()
            u.questionTimes.addLast(now)
            val words = words(question ?: "")
            val blocked = words.any { w -> chatbot.strings("blockedWords").any { w == fold(it) } }
            val tooMany = u.questionTimes.size > (chatbot.int("maxQuestionsPerMinute") ?: Int.MAX_VALUE)
            if (blocked || tooMany) {
                u.lockedUntil = now + (chatbot.int("lockSeconds") ?: 60) * 1000L
                u.lockFlag = chatbot.str(if (blocked) "blockedFlag" else "rateFlag")
            }
            val best = faq.map { it to overlap(words, words(it.str("intrebare")!!)) }.filter { it.second > 0 }.sortedByDescending { it.second }
            val answer = when {
                blocked -> "Nu pot raspunde la aceasta intrebare."
                question.isNullOrEmpty() -> "Am primit imaginea (${b.str("image_type") ?: "imagine"}, ${Base64.getMimeDecoder().decode(image.orEmpty()).size} octeti)."
                words.any { it.startsWith("dator") } -> debtsSummary(u)
                best.isNotEmpty() -> "La intrebarea \u201e$question\u201d: " + best.first().first.str("raspuns")!!
                else -> "Nu am gasit informatii despre \u201e$question\u201d."
            }
            val traceId = UUID.randomUUID().toString()
            lines += data(obj("type" to "status", "content" to "Caut un raspuns la: ${question ?: "imagine"}"))
            Regex("\\S+\\s*").findAll(answer).map { it.value }.chunked(4).forEach { lines += data(obj("type" to "answer", "content" to it.joinToString(""))) }
            val followUps = if (blocked) emptyList() else faq.sortedByDescending { overlap(words, words(it.str("intrebare")!!)) }
                .filter { it !== best.firstOrNull()?.first }.take(2).map { it.str("intrebare") }
            lines += data(obj("type" to "end", "trace_id" to traceId, "followup_questions" to followUps, "bot_actions" to JsonArray(),
                "timeout_status" to if (u.lockedUntil > now) obj("flag" to u.lockFlag, "remaining_seconds" to remainingSeconds(u, now)) else null))
            val sessionId = b.str("session_id") ?: UUID.randomUUID().toString()
            u.chats.getOrPut(sessionId) { mutableListOf() } += obj("session_id" to sessionId, "trace_id" to traceId, "liked" to null,
                "question" to (question ?: ""), "answer" to answer, "timestamp" to LocalDateTime.now().toString())
        }
        ex.responseHeaders.set("Content-Type", "text/event-stream; charset=utf-8")
        ex.sendResponseHeaders(200, 0)
        ex.responseBody.use { out ->
            for (line in lines) {
                out.write((line + "\n\n").toByteArray(Charsets.UTF_8))
                out.flush()
            }
        }
    }

    private fun debtsSummary(u: User): String {
        val local = u.debts.sumOf { it.dbl("suma")!! }
        val anaf = u.anafDebts.sumOf { it.dbl("suma")!! }
        return "Aveti ${u.debts.size} datorii locale in total de ${money(local)} lei si ${u.anafDebts.size} obligatii ANAF de ${money(anaf)} lei."
    }

    private fun data(o: JsonObject) = "data: " + gson.toJson(o)

    // ---------------------------------------------------------------- helpers

    private fun withUser(ex: HttpExchange, block: (User) -> Unit) {
        val s = session(ex) ?: return unauthorized(ex)
        block(s.user)
    }

    private fun session(ex: HttpExchange): Session? {
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim() ?: return null
        val s = sessions[token] ?: return null
        if (s.expiresAt <= System.currentTimeMillis()) {
            sessions.remove(token)
            return null
        }
        return s
    }

    private fun unauthorized(ex: HttpExchange) = send(ex, 401, "application/json", gson.toJson(envelope(5, "Sesiune invalida sau expirata")))

    private fun notFound(ex: HttpExchange) = send(ex, 404, "application/json", gson.toJson(envelope(4, "Resursa inexistenta")))

    private fun findUser(name: String) = users.firstOrNull { it.user.equals(name, true) || it.data.str("email").equals(name, true) }

    private fun institution(id: Int) = institutions.firstOrNull { it.int("id") == id }

    private fun typeName(inst: JsonObject) = institutionTypes.firstOrNull { it.int("id") == inst.int("tipInstitutie") }?.str("nume")

    private fun newToken() = UUID.randomUUID().toString().replace("-", "")

    private fun newRrn() = (1..12).map { random.nextInt(10) }.joinToString("")

    private fun body(ex: HttpExchange): JsonObject {
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
    }

    private fun envelope(status: Int, message: String?, vararg fields: Pair<String, Any?>) =
        obj("status" to status, "mesaj" to message, *fields)

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        for ((k, v) in pairs) add(k, if (v == null) JsonNull.INSTANCE else v as? JsonElement ?: gson.toJsonTree(v))
    }

    private fun pick(src: JsonObject, vararg keys: String) = JsonObject().apply { keys.forEach { k -> src.get(k)?.let { add(k, it) } } }

    private fun json(ex: HttpExchange, body: JsonElement) = send(ex, 200, "application/json", gson.toJson(body))

    private fun send(ex: HttpExchange, code: Int, type: String, body: String) {
        val bytes = body.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "$type; charset=utf-8")
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        private val SEED_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        private val SHOWN_DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
        private const val PASSWORD_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789"

        /** Starts on a free loopback port (or the given one), seeded from stubs/backend/seed.json. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, seed: File = File(System.getProperty("dalratia.stubs.dir") ?: "stubs", "backend/seed.json")): BackendStandIn =
            BackendStandIn(JsonParser.parseString(seed.readText(Charsets.UTF_8)).asJsonObject, port)

        private fun JsonObject.value(k: String): JsonElement? = get(k)?.takeUnless { it.isJsonNull }
        private fun JsonObject.str(k: String): String? = value(k)?.asString
        private fun JsonObject.int(k: String): Int? = value(k)?.asInt
        private fun JsonObject.dbl(k: String): Double? = value(k)?.asDouble
        private fun JsonObject.bool(k: String): Boolean = value(k)?.asBoolean ?: false
        private fun JsonObject.objects(k: String): List<JsonObject> = value(k)?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
        private fun JsonObject.strings(k: String): List<String> = value(k)?.asJsonArray?.map { it.asString } ?: emptyList()
        /** True when the list under k holds v, or when v or the list is absent (no restriction). */
        private fun JsonObject.hasInt(k: String, v: Int?): Boolean = v == null || value(k)?.asJsonArray?.any { it.asInt == v } ?: true

        private fun hex(bytes: ByteArray) = bytes.joinToString("") { String.format("%02x", it) }
        private fun md5Hex(s: String) = hex(MessageDigest.getInstance("MD5").digest(s.toByteArray()))
        private fun sha256Hex(s: String) = hex(MessageDigest.getInstance("SHA-256").digest(s.toByteArray()))

        /** Romanian personal numeric code: 13 digits, the last one a weighted checksum of the others. */
        private fun validCnp(cnp: String?): Boolean {
            if (cnp == null || !cnp.matches(Regex("[1-9]\\d{12}"))) return false
            val sum = cnp.take(12).mapIndexed { i, c -> (c - '0') * ("279146358279"[i] - '0') }.sum()
            val check = (sum % 11).let { if (it == 10) 1 else it }
            return check == cnp[12] - '0'
        }

        private fun money(v: Double) = String.format(Locale.ROOT, "%.2f", v)

        private fun fold(s: String) = Normalizer.normalize(s, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase(Locale.ROOT)

        private fun words(s: String) = fold(s).split(Regex("[^a-z0-9]+")).filter { it.length >= 4 }

        private fun overlap(a: List<String>, b: List<String>) = a.map { it.take(5) }.toSet().intersect(b.map { it.take(5) }.toSet()).size

        private fun html(s: String?) = (s ?: "").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

        private fun parseQuery(raw: String?): Map<String, String> = raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
            val i = it.indexOf('=')
            if (i < 0) URLDecoder.decode(it, "UTF-8") to "" else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
        } ?: emptyMap()

        /** A one-page PDF with one text line per entry. */
        private fun pdf(lines: List<String>): ByteArray {
            val text = lines.mapIndexed { i, l ->
                val ascii = fold(l).replace(Regex("[^\\x20-\\x7e]"), "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
                "BT /F1 12 Tf 50 ${790 - i * 18} Td ($ascii) Tj ET"
            }.joinToString("\n")
            val objects = listOf(
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length ${text.length} >>\nstream\n$text\nendstream")
            val sb = StringBuilder("%PDF-1.4\n")
            val offsets = objects.mapIndexed { i, o -> sb.length.also { sb.append("${i + 1} 0 obj\n$o\nendobj\n") } }
            val xref = sb.length
            sb.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
            offsets.forEach { sb.append(String.format("%010d 00000 n \n", it)) }
            sb.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
            return sb.toString().toByteArray(Charsets.ISO_8859_1)
        }
    }
}
