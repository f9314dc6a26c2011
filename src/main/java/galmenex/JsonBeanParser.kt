/*
 * Converts JSON text into the app's bean objects, with one parse method per bean type. fromJson
 * picks the parse method by Class, and parseWrapper unwraps a code/message envelope around a
 * nested payload. Object fields are read through the JSONObject extension readers near the end,
 * which delegate to getValue and fall back to a supplied default when a key is absent. Every key
 * comes from a StringDecryptor.decrypt call made at read time. Nested lists are built either
 * inline or by reading each array element as text and reparsing it with another parse method. Most
 * methods swallow JSONException, a few rethrow it as RuntimeException, and a few let it propagate.
 */
package galmenex

import com.blankj.utilcode.util.StringUtils
import com.ixtefen.aa.bean.ApiResult
import com.ixtefen.aa.bean.ImageBean
import com.ixtefen.app.bean.other.Article
import com.ixtefen.app.bean.other.Batch
import com.ixtefen.app.bean.other.Catalog
import com.ixtefen.app.bean.other.History
import com.ixtefen.app.bean.other.Metrics
import com.ixtefen.app.bean.other.Record
import com.ixtefen.app.bean.other.Response2
import com.ixtefen.app.bean.other.Snippet
import com.ixtefen.app.bean.other.Stats
import com.ixtefen.app.bean.other.Stats2
import com.ixtefen.app.bean.update.UpdateGroup
import com.ixtefen.app.bean.update.UpdateInfo
import com.ixtefen.app.bean.update.UpdateItem
import com.ixtefen.app.bean.update.UpdatePackage
import com.ixtefen.data.bean.net.AccountBean
import com.ixtefen.data.bean.net.AdReward
import com.ixtefen.data.bean.net.AddressList
import com.ixtefen.data.bean.net.AmountSummary
import com.ixtefen.data.bean.net.BalanceBean
import com.ixtefen.data.bean.net.CounterBean
import com.ixtefen.data.bean.net.Discount
import com.ixtefen.data.bean.net.EmptyBean
import com.ixtefen.data.bean.net.FlagSink
import com.ixtefen.data.bean.net.InfoBean
import com.ixtefen.data.bean.net.ItemListHolder
import com.ixtefen.data.bean.net.MetricsSummary
import com.ixtefen.data.bean.net.NoopCallbacks
import com.ixtefen.data.bean.net.OrderGroup
import com.ixtefen.data.bean.net.PriceInfo
import com.ixtefen.data.bean.net.ProductCatalog
import com.ixtefen.data.bean.net.ProductOrder
import com.ixtefen.data.bean.net.RateStats
import com.ixtefen.data.bean.net.SensorReading
import com.ixtefen.data.bean.net.StatsEntry
import com.ixtefen.data.bean.net.StatsRecorder
import com.ixtefen.data.bean.net.StatsSnapshot
import com.ixtefen.data.bean.net.StatsSummary
import com.ixtefen.data.bean.net.TextPair
import com.ixtefen.data.bean.net.TrackingRecord
import com.elrovik.animalcrushmatch.StringDecryptor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * JSON 数据解析器
 * @Desc JSON 转 JavaBean 工具类
 */
object JsonBeanParser {

    /**
     * Builds an OrderGroup from a top-level array of item objects. Each item has four strings, a
     * rank and a list of option strings. The item list is attached to the group only after the
     * whole loop finishes. On any JSONException a fresh OrderGroup replaces it, so a failure on
     * the third item returns no items at all rather than the first two.
     */
    fun parseMediaList(`object`: String?): OrderGroup {
        var groupBean: OrderGroup
        try {
            val obj = JSONObject(`object`)
            // A missing key, or a value that is not an array, yields the empty default array. The
            // loop then runs zero times and items ends up as an empty list rather than null.
            val jsonArray = obj.getJsonArray(StringDecryptor.decrypt("", ""), JSONArray())
            val tmp: ArrayList<OrderGroup.GroupItem> = ArrayList()
            if (jsonArray.length() > 0) {
                var i = 0
                while (i < jsonArray.length()) {
                    // getJSONObject throws JSONException when an element is not an object, which
                    // abandons every item parsed so far.
                    val itemOject = jsonArray.getJSONObject(i)
                    val bean = OrderGroup.GroupItem()

                    bean.code = itemOject.getString(StringDecryptor.decrypt("", ""), "")
                    bean.title = itemOject.getString(StringDecryptor.decrypt("", ""), "")
                    bean.subtitle = itemOject.getString(StringDecryptor.decrypt("", ""), "")
                    bean.detail = itemOject.getString(StringDecryptor.decrypt("", ""), "")
                    bean.setRank(itemOject.getInt(StringDecryptor.decrypt("", ""), 0))

                    val options = itemOject.getJsonArray(StringDecryptor.decrypt("", ""), JSONArray())
                    val arrTemp: ArrayList<String> = ArrayList()
                    if (options.length() > 0) {
                        // JSONArray.getString coerces each element to text, so an option array
                        // such as [1, true, "a"] becomes the strings "1", "true" and "a".
                        for (j in 0 until options.length()) {
                            arrTemp.add(options.getString(j))
                        }
                    }
                    bean.options = arrTemp
                    tmp.add(bean)
                    i++
                }
            }
            groupBean = OrderGroup()
            groupBean.items = tmp
        } catch (e: JSONException) {
            // Any items built before the failure are dropped here, unlike the other list parsers,
            // which keep the bean they started filling.
            groupBean = OrderGroup()
        }
        return groupBean
    }

    /**
     * Maps a flat object onto AdReward: eight doubles, two strings and a long. The extension
     * readers use opt calls that do not throw JSONException. So in a flat parser like this, the
     * catch fires only when the text itself is not a JSON object, and then no field is assigned at
     * all. A key that is absent keeps its zero or empty default.
     */
    fun parseAccountBean(`object`: String?): AdReward {
        val bean = AdReward()
        try {
            val likeOject = JSONObject(`object`)
            bean.score = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.bonus = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.weight = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.cpm = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.cpc = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.ctr = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.impressions = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.clicks = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.adUnit = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            // The literal 0 is compiled as a Long because getLong's parameter is Long, so the
            // boxed default survives the cast inside getLong when the key is absent.
            bean.expireAt = likeOject.getLong(StringDecryptor.decrypt("", ""), 0)
            bean.title = likeOject.getString(StringDecryptor.decrypt("", ""), "")
        } catch (e: JSONException) {
        }
        return bean
    }

    /**
     * Returns a freshly constructed EmptyBean whether or not the text parses; the JSONException
     * from bad input is swallowed.
     */
    fun parseEmptyBean(`object`: String?): EmptyBean {
        val bean = EmptyBean()
        try {
            val likeOject = JSONObject(`object`)
            val data = likeOject.getString(StringDecryptor.decrypt("", ""), "")
        } catch (e: JSONException) {
        }
        return bean
    }

    /**
     * Fills a ProductOrder from a flat object of ints, doubles, strings and one boolean, then from
     * two integer arrays under separate keys. parsePageResult also calls it once per order
     * element, where each element arrives as text.
     */
    fun parseIntArr(`object`: String?): ProductOrder {
        val beanTemp = ProductOrder()
        try {
            val itemOject = JSONObject(`object`)

            beanTemp.index = itemOject.getInt(StringDecryptor.decrypt("", ""), 0)
            beanTemp.price = itemOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            beanTemp.discount = itemOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            beanTemp.level = itemOject.getInt(StringDecryptor.decrypt("", ""), 0)
            beanTemp.count = itemOject.getInt(StringDecryptor.decrypt("", ""), 0)
            beanTemp.type = itemOject.getInt(StringDecryptor.decrypt("", ""), 0)
            beanTemp.status = itemOject.getInt(StringDecryptor.decrypt("", ""), 0)
            beanTemp.label = itemOject.getString(StringDecryptor.decrypt("", ""), "")

            beanTemp.baseFee = itemOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            beanTemp.extra = itemOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            beanTemp.priceMode = itemOject.getInt(StringDecryptor.decrypt("", ""), 0)
            beanTemp.unit = itemOject.getString(StringDecryptor.decrypt("", ""), "")
            beanTemp.desc = itemOject.getString(StringDecryptor.decrypt("", ""), "")
            beanTemp.fixFlag = itemOject.getInt(StringDecryptor.decrypt("", ""), 0)
            beanTemp.quantity = itemOject.getInt(StringDecryptor.decrypt("", ""), 0)
            beanTemp.points = itemOject.getInt(StringDecryptor.decrypt("", ""), 0)
            beanTemp.sort = itemOject.getInt(StringDecryptor.decrypt("", ""), 0)
            beanTemp.extraFlag = itemOject.getInt(StringDecryptor.decrypt("", ""), 0)
            beanTemp.flag = itemOject.getInt(StringDecryptor.decrypt("", ""), 0)
            beanTemp.title = itemOject.getString(StringDecryptor.decrypt("", ""), "")
            beanTemp.code = itemOject.getString(StringDecryptor.decrypt("", ""), "")
            beanTemp.name = itemOject.getString(StringDecryptor.decrypt("", ""), "")
            beanTemp.enabled = itemOject.getBoolean(StringDecryptor.decrypt("", ""), false)

            // JSONArray.getInt converts numbers and numeric strings, so [1, "2"] gives [1, 2]. An
            // element it cannot convert throws, ending the parse with every scalar field above
            // already set but the id lists possibly unassigned.
            val ss = itemOject.getJsonArray(StringDecryptor.decrypt("", ""), JSONArray())
            val arrTemp: ArrayList<Int> = ArrayList()
            if (ss.length() > 0) {
                for (j in 0 until ss.length()) {
                    arrTemp.add(ss.getInt(j))
                }
            }
            // The list is assigned even when empty, so a missing array key gives an empty
            // selectedIds rather than leaving the field as constructed.
            beanTemp.selectedIds = arrTemp

            // The second array follows the same conversion rules under its own key; if the first
            // array threw, this one is never read.
            val ss2 = itemOject.getJsonArray(StringDecryptor.decrypt("", ""), JSONArray())
            val ints2: ArrayList<Int> = ArrayList()
            if (ss2.length() > 0) {
                for (j in 0 until ss2.length()) {
                    ints2.add(ss2.getInt(j))
                }
            }
            beanTemp.ids = ints2
        } catch (e: JSONException) {
        }
        return beanTemp
    }

    /**
     * Builds an AddressList of AccountBean entries from one array of objects. Each entry carries
     * eight strings, a level, a list of key/value options and a remark. Entries are collected into
     * a local list, and accounts is assigned only after the loop. A JSONException mid-list
     * therefore leaves accounts exactly as AddressList was constructed.
     */
    fun parseAddressBean(`object`: String?): AddressList {
        val addressBean = AddressList()
        try {
            val obj = JSONObject(`object`)
            val obj2 = obj.getJsonArray(StringDecryptor.decrypt("", ""), JSONArray())
            val datas: ArrayList<AccountBean> = ArrayList()
            if (obj2.length() > 0) {
                for (a in 0 until obj2.length()) {
                    // A non-object element throws here and abandons all accounts collected so far.
                    val jobj = obj2.getJSONObject(a)
                    val bean = AccountBean()
                    bean.id = jobj.getString(StringDecryptor.decrypt("", ""), "")
                    bean.name = jobj.getString(StringDecryptor.decrypt("", ""), "")
                    bean.token = jobj.getString(StringDecryptor.decrypt("", ""), "")
                    bean.email = jobj.getString(StringDecryptor.decrypt("", ""), "")
                    bean.phone = jobj.getString(StringDecryptor.decrypt("", ""), "")
                    bean.avatar = jobj.getString(StringDecryptor.decrypt("", ""), "")
                    bean.region = jobj.getString(StringDecryptor.decrypt("", ""), "")
                    bean.nickname = jobj.getString(StringDecryptor.decrypt("", ""), "")
                    bean.level = jobj.getInt(StringDecryptor.decrypt("", ""), 0)
                    // Options are a nested array of objects per account; an account without that
                    // key gets an empty option list.
                    val ss = jobj.getJsonArray(StringDecryptor.decrypt("", ""), JSONArray())
                    val tmpss: ArrayList<AccountBean.Option> = ArrayList()
                    if (ss.length() > 0) {
                        for (b in 0 until ss.length()) {
                            // A non-object option element throws from getJSONObject and ends the
                            // whole parse, not just this account.
                            val jobj2 = ss.getJSONObject(b)
                            val bean2 = AccountBean.Option()
                            bean2.key = jobj2.getString(StringDecryptor.decrypt("", ""), "")
                            bean2.value = jobj2.getString(StringDecryptor.decrypt("", ""), "")
                            tmpss.add(bean2)
                        }
                    }
                    bean.options = tmpss
                    // remark is read after the options, so its value is set only when every option
                    // of this account parsed.
                    bean.remark = jobj.getString(StringDecryptor.decrypt("", ""), "")
                    datas.add(bean)
                }
            }
            addressBean.accounts = datas
        } catch (e: JSONException) {
        }
        return addressBean
    }

    /**
     * Reads one int into value and passes one string to Stats.applyLabel. Bad input leaves the
     * Stats as constructed.
     */
    fun parseOwnerBean(`object`: String?): Stats {
        val bean = Stats()
        try {
            val likeOject = JSONObject(`object`)
            bean.value = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.applyLabel(likeOject.getString(StringDecryptor.decrypt("", ""), ""))
        } catch (_: JSONException) {
        }
        return bean
    }

    /**
     * Maps two doubles, two ints and a long onto Metrics; each absent key takes the zero default
     * of its type.
     */
    fun parseBadgeBean(`object`: String?): Metrics {
        val bean = Metrics()
        try {
            val likeOject = JSONObject(`object`)
            bean.ratio = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.total = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.hits = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.misses = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.duration = likeOject.getLong(StringDecryptor.decrypt("", ""), 0)
        } catch (_: JSONException) {
        }
        return bean
    }

    /**
     * Fills a Response2.Header from an object. Each read is guarded with has, so an absent key
     * leaves that Header field as constructed instead of writing the reader's default.
     * parseSetting calls it for both header and body, which arrive as text.
     */
    fun parseHeaderPart(`object`: String?): Response2.Header {
        val bean = Response2.Header()
        try {
            val likeOject = JSONObject(`object`)
            // Even when the key is present, getString substitutes the empty default for an empty
            // value, so text can still end up "" here.
            if (likeOject.has(StringDecryptor.decrypt("", ""))) {
                bean.text = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            }
            if (likeOject.has(StringDecryptor.decrypt("", ""))) {
                // The count goes through noteCount rather than a property write, and only when its
                // key exists.
                bean.noteCount(likeOject.getInt(StringDecryptor.decrypt("", ""), 0))
            }
        } catch (_: JSONException) {
        }
        return bean
    }

    /**
     * Reads two nested values as text and reparses each with parseHeaderPart. A nested object read
     * through getString comes back as its JSON text, which parseHeaderPart parses again.
     */
    fun parseSetting(`object`: String?): Response2 {
        val bean = Response2()
        try {
            val likeOject = JSONObject(`object`)
            // When this key is missing, getString yields "" and JSONObject("") throws inside
            // parseHeaderPart. That call's own catch returns an empty Header, so a missing header
            // still produces a non-null Header.
            bean.header = parseHeaderPart(likeOject.getString(StringDecryptor.decrypt("", ""), ""))
            // body is parsed with the same Header parser as header, so both sides share one shape
            // and one set of keys.
            bean.body = parseHeaderPart(likeOject.getString(StringDecryptor.decrypt("", ""), ""))
        } catch (_: JSONException) {
        }
        return bean
    }

    /**
     * Builds a Batch whose entries are Article objects, handing each array element to
     * parseRecordBean as text.
     */
    fun parseTagList(`object`: String?): Batch {
        val bean = Batch()
        try {
            val obj = JSONObject(`object`)
            val datas: ArrayList<Article> = ArrayList()
            val obj2 = obj.getJsonArray(StringDecryptor.decrypt("", ""), JSONArray())
            if (obj2.length() > 0) {
                for (a in 0 until obj2.length()) {
                    // An element that is not an object still reads as text, for example "5".
                    // parseRecordBean then fails to parse it and returns an empty Article, so the
                    // entry count still matches the array length.
                    val obj3 = obj2.getString(a)
                    datas.add(parseRecordBean(obj3))
                }
            }
            // entries is assigned after the loop; since getString on an in-range index does not
            // throw for ordinary values, a well-formed outer object normally reaches this line.
            bean.entries = datas
        } catch (e: JSONException) {
        }
        return bean
    }

    /**
     * Reads two strings into a Snippet. parseStatBean also uses it per element, and its swallowed
     * exception turns unparsable text into an empty Snippet.
     */
    fun parseNameBean(`object`: String?): Snippet {
        val bean = Snippet()
        try {
            val likeOject = JSONObject(`object`)
            bean.text = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.title = likeOject.getString(StringDecryptor.decrypt("", ""), "")
        } catch (e: JSONException) {
        }
        return bean
    }

    /**
     * Builds a Catalog of sections by reparsing each array element with parseItemOptions. Unlike
     * most parsers here it has no catch. Invalid outer JSON, a malformed section or a malformed
     * tag inside a section propagates as JSONException to the caller, fromJson included.
     */
    fun parseGroupList(`object`: String?): Catalog {
        val obj = JSONObject(`object`)
        val groupBean = Catalog()
        // Absent or non-array section data gives an empty list, which is still assigned to items
        // below.
        val obj2 = obj.getJsonArray(StringDecryptor.decrypt("", ""), JSONArray())
        val datas3: ArrayList<Catalog.Section> = ArrayList()
        if (obj2.length() > 0) {
            for (a in 0 until obj2.length()) {
                val obj3 = obj2.getString(a)
                // A section that fails to parse throws through parseItemOptions, so items is never
                // assigned for this call.
                datas3.add(parseItemOptions(obj3))
            }
        }
        groupBean.items = datas3
        return groupBean
    }

    /**
     * Maps a flat object onto MetricsSummary, mixing direct property writes with setter calls.
     * Each read uses its type's zero or empty default, and bad outer JSON leaves the bean as
     * constructed.
     */
    fun parseTaskBean(`object`: String?): MetricsSummary {
        val bean = MetricsSummary()
        try {
            val likeOject = JSONObject(`object`)
            bean.sum = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.mean = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.itemCount = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.hits = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.setMax(likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0))
            bean.setSkips(likeOject.getInt(StringDecryptor.decrypt("", ""), 0))
            bean.setMin(likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0))
            bean.setMisses(likeOject.getInt(StringDecryptor.decrypt("", ""), 0))
            bean.setTag(likeOject.getString(StringDecryptor.decrypt("", ""), ""))
            bean.startedAt = likeOject.getLong(StringDecryptor.decrypt("", ""), 0)
        } catch (e: JSONException) {
        }
        return bean
    }

    /**
     * Maps thirteen values onto PriceInfo, covering amounts, a priority, a carrier, status,
     * tracking number, due time, label, mode and two fees. Only the constructor call can throw, so
     * the result is either fully read or untouched.
     */
    fun parseDetailBean(`object`: String?): PriceInfo {
        val bean = PriceInfo()
        try {
            val likeOject = JSONObject(`object`)
            bean.basePrice = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.tax = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.discount = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.shipping = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.setPriority(likeOject.getInt(StringDecryptor.decrypt("", ""), 0))
            bean.carrier = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.status = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.trackingNo = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.dueTime = likeOject.getLong(StringDecryptor.decrypt("", ""), 0)
            bean.label = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.mode = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.fee = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.adjustedFee = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
        } catch (_: JSONException) {
        }
        return bean
    }

    /**
     * Builds a History whose entries are Snippets, reparsing each array element as text through
     * parseNameBean.
     */
    fun parseStatBean(`object`: String?): History {
        val bean = History()
        try {
            val obj2 = JSONObject(`object`)
            val obj3 = obj2.getJsonArray(StringDecryptor.decrypt("", ""), JSONArray())
            val datas5: ArrayList<Snippet> = ArrayList()
            if (obj3.length() > 0) {
                for (j in 0 until obj3.length()) {
                    val obj4 = obj3.getString(j)
                    // parseNameBean handles its own JSONException, so one bad element becomes an
                    // empty Snippet instead of shortening the list.
                    datas5.add(parseNameBean(obj4))
                }
            }
            bean.entries = datas5
        } catch (e: JSONException) {
        }
        return bean
    }

    /**
     * Maps twenty-three fields onto TrackingRecord, covering timing, price and ratio values,
     * several strings, a success flag and status, retry and code numbers. As in the other flat
     * parsers, defaults apply per absent key, and invalid outer JSON leaves every field unset.
     */
    fun parseSessionBean(`object`: String?): TrackingRecord {
        val bean = TrackingRecord()
        try {
            val likeOject = JSONObject(`object`)
            bean.timestamp = likeOject.getLong(StringDecryptor.decrypt("", ""), 0)
            bean.key = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.price = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.ratio = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.rate = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.score = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.elapsed = likeOject.getLong(StringDecryptor.decrypt("", ""), 0)
            bean.url = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.name = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.success = likeOject.getBoolean(StringDecryptor.decrypt("", ""), false)
            bean.label = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.level = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.index = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.tag = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.extra = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.note = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.description = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.source = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.status = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.retries = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.category = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.code = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.message = likeOject.getString(StringDecryptor.decrypt("", ""), "")
        } catch (_: JSONException) {
        }
        return bean
    }

    /**
     * Reads five doubles (sum, mean, maximum, minimum, median) into CounterBean as stored values;
     * nothing is computed from the others.
     */
    fun parseCounterBean(`object`: String?): CounterBean {
        val bean = CounterBean()
        try {
            val likeOject = JSONObject(`object`)
            bean.sum = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.mean = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.maximum = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.minimum = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.median = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
        } catch (_: JSONException) {
        }
        return bean
    }

    /**
     * Reads an active flag, four rate values and a note into RateStats, the note going through
     * setNote.
     */
    fun parseRewardBean(`object`: String?): RateStats {
        val bean = RateStats()
        try {
            val likeOject = JSONObject(`object`)
            bean.active = likeOject.getBoolean(StringDecryptor.decrypt("", ""), false)
            bean.rate = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.peakRate = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.floor = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.ceiling = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.setNote(likeOject.getString(StringDecryptor.decrypt("", ""), ""))
        } catch (_: JSONException) {
        }
        return bean
    }

    /**
     * Values reach SensorReading partly through direct property writes and partly through its
     * on... methods, called in the listed order. Every absent key passes the type's zero or empty
     * default into the corresponding call.
     */
    fun parsePriceBean(`object`: String?): SensorReading {
        val bean = SensorReading()
        try {
            val likeOject = JSONObject(`object`)
            // A double from one key goes to onAngleChanged, while angle itself is assigned from a
            // separate key a few lines below.
            bean.onAngleChanged(likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0))
            bean.distance = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.angle = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.offset = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.weight = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.onModeChanged(likeOject.getInt(StringDecryptor.decrypt("", ""), 0))
            bean.count = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.width = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.height = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.depth = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.speed = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.mode = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.onRatioChanged(likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0))
            bean.onCountChanged(likeOject.getInt(StringDecryptor.decrypt("", ""), 0))
            bean.onStatusText(likeOject.getString(StringDecryptor.decrypt("", ""), ""))
            bean.stamp = likeOject.getLong(StringDecryptor.decrypt("", ""), 0)
        } catch (_: JSONException) {
        }
        return bean
    }

    /**
     * Maps counts, bounds, an average, a ratio, a window, retries, a label and a timestamp onto
     * StatsSnapshot. Some go through setters and the rest through properties.
     */
    fun parseFlagBean(`object`: String?): StatsSnapshot {
        val bean = StatsSnapshot()
        try {
            val likeOject = JSONObject(`object`)

            bean.totalAmount = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.minValue = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.maxValue = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.sampleCount = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.errorCount = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.okCount = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.setRatio(likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0))
            bean.setWindow(likeOject.getInt(StringDecryptor.decrypt("", ""), 0))
            bean.average = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.setRetries(likeOject.getInt(StringDecryptor.decrypt("", ""), 0))
            bean.setLabel(likeOject.getString(StringDecryptor.decrypt("", ""), ""))
            bean.timestamp = likeOject.getLong(StringDecryptor.decrypt("", ""), 0)
        } catch (_: JSONException) {
        }
        return bean
    }

    /**
     * Reads a version number and four text fields into InfoBean; fromJson routes InfoBean requests
     * here.
     */
    fun parseInfoBean(`object`: String?): InfoBean {
        val bean = InfoBean()
        try {
            val likeOject = JSONObject(`object`)
            bean.version = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.title = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.author = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.subtitle = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.summary = likeOject.getString(StringDecryptor.decrypt("", ""), "")
        } catch (e: JSONException) {
        }
        return bean
    }

    /**
     * Parses a single catalog entry with twenty fields. parseRuleList repeats the same
     * key-to-field mapping inline for each list element, so a change to one mapping needs the same
     * change in the other.
     */
    fun parseLabelBean(`object`: String?): ProductCatalog.CatalogEntry {
        val bean = ProductCatalog.CatalogEntry()
        try {
            val likeOject = JSONObject(`object`)
            bean.sku = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.weight = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.brand = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.width = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.stock = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.color = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.category = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.createdAt = likeOject.getLong(StringDecryptor.decrypt("", ""), 0)
            bean.model = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.rank = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.note = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.size = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.updatedAt = likeOject.getLong(StringDecryptor.decrypt("", ""), 0)
            bean.tag = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.discountRate = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.encodedText = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.priceType = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.price = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            // barcode is the only field of this entry written through a setter.
            bean.setBarcode(likeOject.getString(StringDecryptor.decrypt("", ""), ""))
            bean.description = likeOject.getString(StringDecryptor.decrypt("", ""), "")
        } catch (e: JSONException) {
        }
        return bean
    }

    /**
     * Reads seven amount fields into AmountSummary. Unlike the tolerant parsers, invalid input is
     * rethrown wrapped in RuntimeException. A fromJson caller asking for AmountSummary therefore
     * gets an unchecked failure rather than an empty bean.
     */
    fun parseConfigBean(`object`: String?): AmountSummary {
        val bean: AmountSummary
        try {
            val likeOject = JSONObject(`object`)

            // The bean is constructed only after the text parses. Because the catch always throws,
            // the val is definitely assigned at the return.
            bean = AmountSummary()
            bean.grand = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.net = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.gross = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.setDiscount(likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0))
            bean.tax = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.fee = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.currency = likeOject.getString(StringDecryptor.decrypt("", ""), "")
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        return bean
    }

    /**
     * Reads type, url and timestamp into an ImageBean and rethrows parse failures as
     * RuntimeException. It is the default payload type of parseWrapper.
     */
    fun parseImageBean(`object`: String?): ImageBean {
        val objBean: ImageBean
        try {
            val obj = JSONObject(`object`)
            objBean = ImageBean()
            objBean.type = obj.getInt(StringDecryptor.decrypt("", ""), 0)
            objBean.url = obj.getString(StringDecryptor.decrypt("", ""), "")
            // The default is evaluated on every call, so an absent timestamp key stamps the bean
            // with the current time in milliseconds rather than 0. A present but unconvertible
            // value still yields 0 through optLong.
            objBean.timestamp = obj.getLong(StringDecryptor.decrypt("", ""), System.currentTimeMillis())
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        return objBean
    }

    /**
     * Reads rate, minimum and maximum amounts, a type and a label into Discount.
     */
    fun parseSimpleBean(`object`: String?): Discount {
        val bean = Discount()
        try {
            val likeOject = JSONObject(`object`)
            bean.rate = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.minAmount = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.maxAmount = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.type = likeOject.getInt(StringDecryptor.decrypt("", ""), 0)
            bean.label = likeOject.getString(StringDecryptor.decrypt("", ""), "")
        } catch (e: JSONException) {
        }
        return bean
    }

    /**
     * Reads one boolean and passes it to FlagSink.setFlagged. An absent key, or a value other than
     * true or false, passes false.
     */
    fun parseTimeBean(`object`: String?): FlagSink {
        val bean = FlagSink()
        try {
            val likeOject = JSONObject(`object`)
            bean.setFlagged(likeOject.getBoolean(StringDecryptor.decrypt("", ""), false))
        } catch (_: JSONException) {
        }
        return bean
    }

    /**
     * Feeds six ints to ItemListHolder's mark methods, then builds entries from an array of
     * objects. Each element is reported to a fresh NoopCallbacks through six on... calls.
     */
    fun parseCatalog(`object`: String?): ItemListHolder {
        val msgBean = ItemListHolder()
        try {
            val dataObj = JSONObject(`object`)
            msgBean.markDone(dataObj.getInt(StringDecryptor.decrypt("", ""), 0))
            msgBean.markFailed(dataObj.getInt(StringDecryptor.decrypt("", ""), 0))
            msgBean.markSkipped(dataObj.getInt(StringDecryptor.decrypt("", ""), 0))
            msgBean.markRetry(dataObj.getInt(StringDecryptor.decrypt("", ""), 0))
            msgBean.markHidden(dataObj.getInt(StringDecryptor.decrypt("", ""), 0))
            msgBean.markPending(dataObj.getInt(StringDecryptor.decrypt("", ""), 0))

            // The mark calls above have already run by this point, so a failure in the array still
            // leaves them applied.
            val jsonArray = dataObj.getJsonArray(StringDecryptor.decrypt("", ""), JSONArray())
            val vipBanners: ArrayList<NoopCallbacks> = ArrayList()
            if (jsonArray.length() > 0) {
                var i = 0
                while (i < jsonArray.length()) {
                    // A non-object element throws here, and entries keeps its constructed value
                    // because it is assigned only after the loop.
                    val jsonObject = jsonArray.getJSONObject(i)
                    var vBean = NoopCallbacks()
                    // Duration and time go through getLong while the other four values use getInt,
                    // so large numbers survive only in those two.
                    vBean.onDurationRecorded(jsonObject.getLong(StringDecryptor.decrypt("", ""), 0))
                    vBean.onIndexChanged(jsonObject.getInt(StringDecryptor.decrypt("", ""), 0))
                    vBean.onCodeReceived(jsonObject.getInt(StringDecryptor.decrypt("", ""), 0))
                    vBean.onCountUpdated(jsonObject.getInt(StringDecryptor.decrypt("", ""), 0))
                    vBean.onTimeRecorded(jsonObject.getLong(StringDecryptor.decrypt("", ""), 0))
                    vBean.onLevelChanged(jsonObject.getInt(StringDecryptor.decrypt("", ""), 0))
                    vipBanners.add(vBean)
                    i++
                }
            }
            msgBean.entries = vipBanners
        } catch (e: JSONException) {
        }
        return msgBean
    }

    /**
     * Builds a ProductCatalog from an array of entry objects, using the same key-to-field mapping
     * as parseLabelBean but written out inline.
     */
    fun parseRuleList(`object`: String?): ProductCatalog {
        val bean = ProductCatalog()
        try {
            val obj = JSONObject(`object`)
            val jo2 = obj.getJsonArray(StringDecryptor.decrypt("", ""), JSONArray())
            val datas9: ArrayList<ProductCatalog.CatalogEntry> = ArrayList()
            if (jo2.length() > 0) {
                for (l in 0 until jo2.length()) {
                    // A non-object element throws, and entries stays as constructed because it is
                    // assigned after the loop.
                    val jo3 = jo2.getJSONObject(l)
                    val bean9 = ProductCatalog.CatalogEntry()
                    bean9.sku = jo3.getString(StringDecryptor.decrypt("", ""), "")
                    bean9.weight = jo3.getDouble(StringDecryptor.decrypt("", ""), 0.0)
                    bean9.brand = jo3.getString(StringDecryptor.decrypt("", ""), "")
                    bean9.width = jo3.getDouble(StringDecryptor.decrypt("", ""), 0.0)
                    bean9.stock = jo3.getInt(StringDecryptor.decrypt("", ""), 0)
                    bean9.color = jo3.getString(StringDecryptor.decrypt("", ""), "")
                    bean9.category = jo3.getString(StringDecryptor.decrypt("", ""), "")
                    bean9.createdAt = jo3.getLong(StringDecryptor.decrypt("", ""), 0)
                    bean9.model = jo3.getString(StringDecryptor.decrypt("", ""), "")
                    bean9.rank = jo3.getInt(StringDecryptor.decrypt("", ""), 0)
                    bean9.note = jo3.getString(StringDecryptor.decrypt("", ""), "")
                    bean9.size = jo3.getString(StringDecryptor.decrypt("", ""), "")
                    bean9.updatedAt = jo3.getLong(StringDecryptor.decrypt("", ""), 0)
                    bean9.tag = jo3.getString(StringDecryptor.decrypt("", ""), "")
                    bean9.discountRate = jo3.getDouble(StringDecryptor.decrypt("", ""), 0.0)
                    bean9.encodedText = jo3.getString(StringDecryptor.decrypt("", ""), "")
                    bean9.priceType = jo3.getInt(StringDecryptor.decrypt("", ""), 0)
                    bean9.price = jo3.getDouble(StringDecryptor.decrypt("", ""), 0.0)
                    bean9.setBarcode(jo3.getString(StringDecryptor.decrypt("", ""), ""))
                    bean9.description = jo3.getString(StringDecryptor.decrypt("", ""), "")
                    datas9.add(bean9)
                }
            }
            bean.entries = datas9
        } catch (e: JSONException) {
        }
        return bean
    }

    /**
     * Walks a three-level structure: groups of UpdateGroup, each holding UpdateInfo items, each
     * holding UpdateItem entries with a version name and description. Each list is attached to its
     * parent only after its inner loop completes. One non-object element at any depth therefore
     * leaves groups unset on the returned package.
     */
    fun parseUpdateInfo(`object`: String?): UpdatePackage {
        val bean = UpdatePackage()
        try {
            val obj = JSONObject(`object`)
            val obj2 = obj.getJsonArray(StringDecryptor.decrypt("", ""), JSONArray())
            val datas11: ArrayList<UpdateGroup> = ArrayList()
            if (obj2.length() > 0) {
                for (m in 0 until obj2.length()) {
                    val obj3 = obj2.getJSONObject(m)
                    val itemBean = UpdateGroup()
                    itemBean.setTitle(obj3.getString(StringDecryptor.decrypt("", ""), ""))
                    // Each group's item array is read from the group object; a missing array gives
                    // the group an empty items list.
                    val jo4 = obj3.getJsonArray(StringDecryptor.decrypt("", ""), JSONArray())
                    val datas12: ArrayList<UpdateInfo> = ArrayList()
                    if (jo4.length() > 0) {
                        for (p in 0 until jo4.length()) {
                            val jo5 = jo4.getJSONObject(p)
                            val bean16 = UpdateInfo()
                            // url and name fall back to a value from StringDecryptor rather than
                            // an empty literal. getString also returns that fallback when the key
                            // is present but holds an empty string.
                            bean16.setUrl(jo5.getString(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
                            bean16.setName(jo5.getString(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
                            // The version code defaults to 0 when absent or not numeric.
                            bean16.setVersionCode(jo5.getInt(StringDecryptor.decrypt("", ""), 0))
                            // The third level is an array of objects, each giving one UpdateItem
                            // with a version name and a description.
                            val jo6 = jo5.getJsonArray(StringDecryptor.decrypt("", ""), JSONArray())
                            val datas13: ArrayList<UpdateItem> = ArrayList()
                            if (jo6.length() > 0) {
                                for (k in 0 until jo6.length()) {
                                    val jo7 = jo6.getJSONObject(k)
                                    val bean17 = UpdateItem()
                                    bean17.setVersionName(jo7.getString(StringDecryptor.decrypt("", ""), ""))
                                    bean17.setDescription(jo7.getString(StringDecryptor.decrypt("", ""), ""))
                                    datas13.add(bean17)
                                }
                            }
                            bean16.items = datas13
                            datas12.add(bean16)
                        }
                    }
                    itemBean.items = datas12
                    datas11.add(itemBean)
                }
            }
            bean.groups = datas11
        } catch (e: JSONException) {
        }
        return bean
    }

    /**
     * Maps four strings, a timestamp, five ints and two doubles onto Stats2; bad outer JSON leaves
     * all of them as constructed.
     */
    fun parseGroupBean(`object`: String?): Stats2 {
        val groupBean = Stats2()
        try {
            val groupObj = JSONObject(`object`)
            groupBean.text = groupObj.getString(StringDecryptor.decrypt("", ""), "")
            groupBean.url = groupObj.getString(StringDecryptor.decrypt("", ""), "")
            groupBean.name = groupObj.getString(StringDecryptor.decrypt("", ""), "")
            groupBean.description = groupObj.getString(StringDecryptor.decrypt("", ""), "")
            groupBean.timestamp = groupObj.getLong(StringDecryptor.decrypt("", ""), 0)
            groupBean.count = groupObj.getInt(StringDecryptor.decrypt("", ""), 0)
            groupBean.size = groupObj.getInt(StringDecryptor.decrypt("", ""), 0)
            groupBean.minValue = groupObj.getInt(StringDecryptor.decrypt("", ""), 0)
            groupBean.maxValue = groupObj.getInt(StringDecryptor.decrypt("", ""), 0)
            groupBean.offset = groupObj.getInt(StringDecryptor.decrypt("", ""), 0)
            groupBean.ratio = groupObj.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            groupBean.rating = groupObj.getDouble(StringDecryptor.decrypt("", ""), 0.0)
        } catch (e: JSONException) {
        }
        return groupBean
    }

    // Reads the value of the given type for key; keeps defaultValue when the key is absent or the read yields null.
    fun getValue(
        obj: JSONObject, key: String, defaultValue: Any?, type: Int
    ): Any? {
        var result: Any? = defaultValue
        if (obj.has(key)) {
            var temp: Any? = null
            // type selects the opt reader: 0 string, 1 int, 2 double, 3 boolean, 4 long, 5 array,
            // matching the TEXT_TYPE constants. Any other value leaves temp null, so defaultValue
            // comes back.
            when (type) {
                // The opt readers coerce convertible values and otherwise return their own
                // fallback, not defaultValue. For example, {"n":"abc"} read as a double gives NaN
                // rather than the 0.0 the caller passed.
                0 -> temp = obj.optString(key)
                1 -> temp = obj.optInt(key)
                2 -> temp = obj.optDouble(key)
                3 -> temp = obj.optBoolean(key)
                4 -> temp = obj.optLong(key)
                5 -> temp = obj.optJSONArray(key)
                else -> {}
            }
            // For a present key the scalar readers return a value, so in practice this check keeps
            // defaultValue when the array reader finds something that is not an array.
            if (temp != null) result = temp
        }

        return result
    }

    /**
     * Casts getValue's result to Int. Both paths supply an Int: the boxed default when the key is
     * absent, and optInt's result, 0 for unconvertible text, when it is present.
     */
    fun JSONObject.getInt(key: String, defaultValue: Int): Int {
        return getValue(
            this, key, defaultValue,
            TEXT_TYPE_INT
        ) as Int
    }

    /**
     * A present key holding text that is not a number yields NaN rather than defaultValue, so
     * callers relying on 0.0 still see NaN for such input.
     */
    fun JSONObject.getDouble(
        key: String, defaultValue: Double
    ): Double {
        return getValue(
            this, key, defaultValue,
            TEXT_TYPE_DOUBLE
        ) as Double
    }

    /**
     * Treats an empty string like an absent key: {"k":""} with default "x" returns "x". A present
     * non-string value comes back as its text form, which is how nested objects and arrays are
     * handed to other parse methods for reparsing.
     */
    fun JSONObject.getString(key: String, defaultValue: String): String {
        val temp = getValue(
            this, key, defaultValue,
            TEXT_TYPE_STRING
        ) as String
        return if (!StringUtils.isEmpty(temp)) temp else defaultValue
    }

    /**
     * Returns defaultValue when the key is absent or holds a non-array. Callers pass a fresh empty
     * JSONArray, so their length checks and loops see zero elements.
     */
    fun JSONObject.getJsonArray(
        key: String, defaultValue: JSONArray
    ): JSONArray {
        return getValue(
            this, key, defaultValue,
            TEXT_TYPE_ARRAY
        ) as JSONArray
    }

    /**
     * optLong converts numbers and numeric strings, so "1.9" gives 1. Unconvertible text yields 0
     * rather than defaultValue, which matters for parseImageBean, whose default is the current
     * time.
     */
    fun JSONObject.getLong(key: String, defaultValue: Long): Long {
        return (getValue(
            this, key, defaultValue,
            TEXT_TYPE_LONG
        ) as Long)
    }

    /**
     * optBoolean accepts real booleans and the strings "true" or "false" in any letter case; any
     * other present value yields false regardless of defaultValue.
     */
    fun JSONObject.getBoolean(key: String, defaultValue: Boolean): Boolean {
        return (getValue(
            this,
            key, defaultValue,
            TEXT_TYPE_BOOLEAN
        ) as Boolean)
    }

    /**
     * Builds one Article from four strings, a pinned flag and a list of parts, each part reparsed
     * from text by parseSubItem. parseTagList calls it once per entry.
     */
    fun parseRecordBean(`object`: String?): Article {
        val entity = Article()
        try {
            val dataObj = JSONObject(`object`)
            entity.url = dataObj.getString(StringDecryptor.decrypt("", ""), "")
            entity.name = dataObj.getString(StringDecryptor.decrypt("", ""), "")
            entity.code = dataObj.getString(StringDecryptor.decrypt("", ""), "")
            entity.cover = dataObj.getString(StringDecryptor.decrypt("", ""), "")
            entity.pinned = dataObj.getBoolean(StringDecryptor.decrypt("", ""), false)

            val parts: ArrayList<Article.Part> = ArrayList()
            val jObjs = dataObj.getJsonArray(StringDecryptor.decrypt("", ""), JSONArray())

            if (jObjs.length() > 0) {
                for (i in 0 until jObjs.length()) {
                    val jobj = jObjs.getString(i)
                    // parseSubItem swallows its own errors, so an unparsable part adds an empty
                    // Part rather than ending the Article.
                    parts.add(parseSubItem(jobj))
                }
            }
            // parts is assigned after the loop and is empty when the part array is absent.
            entity.parts = parts
        } catch (e: JSONException) {
        }
        return entity
    }

    /**
     * Reads a title and body into Article.Part. Input that is not a JSON object yields an empty
     * Part through the swallowed exception.
     */
    fun parseSubItem(`object`: String?): Article.Part {
        val entity = Article.Part()
        try {
            val dataObj = JSONObject(`object`)
            entity.title = dataObj.getString(StringDecryptor.decrypt("", ""), "")
            entity.body = dataObj.getString(StringDecryptor.decrypt("", ""), "")
        } catch (e: JSONException) {
        }
        return entity
    }

    @Throws(JSONException::class)
    fun parseItemOptions(`object`: String?): Catalog.Section {
        val dataObj = JSONObject(`object`)
        val entity = Catalog.Section()
        entity.enabled = dataObj.getBoolean(StringDecryptor.decrypt("", ""), false)
        entity.visible = dataObj.getBoolean(StringDecryptor.decrypt("", ""), false)
        val parts: ArrayList<Catalog.Tag> = ArrayList()
        val jObjs = dataObj.getJsonArray(StringDecryptor.decrypt("", ""), JSONArray())
        if (jObjs.length() > 0) {
            for (i in 0 until jObjs.length()) {
                val jobj = jObjs.getString(i)
                // Each tag element is read as text and reparsed, so a tag that is not an object
                // throws from parseSubPrice and abandons the whole section.
                parts.add(parseSubPrice(jobj))
            }
        }
        entity.tags = parts
        return entity
    }

    /**
     * Reads a label and a count into a Catalog.Tag. The only failure point is the JSONObject
     * constructor, whose exception propagates to parseItemOptions.
     */
    @Throws(JSONException::class)
    fun parseSubPrice(`object`: String?): Catalog.Tag {
        val priceObj = JSONObject(`object`)
        val priceCheckBean = Catalog.Tag()
        priceCheckBean.label = priceObj.getString(StringDecryptor.decrypt("", ""), "")
        priceCheckBean.count = priceObj.getInt(StringDecryptor.decrypt("", ""), 0)
        return priceCheckBean
    }

    /**
     * Fills StatsSummary with six doubles, two strings and a precision, then adds a list of
     * StatsEntry objects. Each entry owns a list of ProductOrder reparsed from text via
     * parseIntArr.
     */
    fun parsePageResult(`object`: String?): StatsSummary {
        val pageResultNew = StatsSummary()
        try {
            val dataObj = JSONObject(`object`)
            pageResultNew.minimum = dataObj.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            pageResultNew.maximum = dataObj.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            pageResultNew.mean = dataObj.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            pageResultNew.deviation = dataObj.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            pageResultNew.variance = dataObj.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            pageResultNew.sum = dataObj.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            pageResultNew.unit = dataObj.getString(StringDecryptor.decrypt("", ""), "")
            pageResultNew.symbol = dataObj.getString(StringDecryptor.decrypt("", ""), "")
            pageResultNew.precision = dataObj.getInt(StringDecryptor.decrypt("", ""), 0)

            val jartemp = dataObj.getJsonArray(StringDecryptor.decrypt("", ""), JSONArray())

            val datas4: ArrayList<StatsEntry> = ArrayList()
            if (jartemp.length() > 0) {
                for (j in 0 until jartemp.length()) {
                    // A non-object entry element throws here, so entries stays as constructed even
                    // though the scalar fields above are already set.
                    val jtemp = jartemp.getJSONObject(j)
                    val bean4 = StatsEntry()
                    bean4.name = jtemp.getString(StringDecryptor.decrypt("", ""), "")
                    bean4.count = jtemp.getInt(StringDecryptor.decrypt("", ""), 0)
                    bean4.label = jtemp.getString(StringDecryptor.decrypt("", ""), "")
                    bean4.value = jtemp.getString(StringDecryptor.decrypt("", ""), "")

                    val jar5 = jtemp.getJsonArray(StringDecryptor.decrypt("", ""), JSONArray())
                    val datas5: ArrayList<ProductOrder> = ArrayList()
                    if (jar5.length() > 0) {
                        for (k in 0 until jar5.length()) {
                            val jtemp2 = jar5.getString(k)
                            // parseIntArr swallows its own errors, so a bad order element yields a
                            // partly filled or empty ProductOrder rather than ending the page.
                            datas5.add(parseIntArr(jtemp2))
                        }
                    }
                    bean4.items = datas5
                    datas4.add(bean4)
                }
            }
            pageResultNew.entries = datas4
        } catch (e: JSONException) {
        }
        return pageResultNew
    }

    /**
     * Unwraps an envelope into ApiResult. The payload value is read as text and converted to cls
     * by fromJson, then code, an optional timestamp and the message are read. With the default cls
     * the payload becomes an ImageBean. JSONException here is rethrown as RuntimeException, and
     * RuntimeExceptions from payload parsers such as parseImageBean pass straight through.
     */
    fun parseWrapper(`object`: String?, cls: Class<*> = ImageBean::class.java): ApiResult<Any?> {
        val wrapperBean: ApiResult<Any?> = ApiResult()
        try {
            val mainObj = JSONObject(`object`)
            // data is read before code, so a payload parser that throws leaves code and message
            // unread.
            wrapperBean.data = fromJson(
                mainObj.getString(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")),
                cls
            )
            wrapperBean.code = mainObj.getInt(StringDecryptor.decrypt("", ""), 0)
            // Guarded by has, so an absent timestamp leaves ApiResult's own value instead of
            // writing 0.
            if (mainObj.has(StringDecryptor.decrypt(
                    "",
                    ""
                ))
            ) wrapperBean.timestamp = mainObj.getLong(StringDecryptor.decrypt("", ""), 0)
            // message falls back to a value from StringDecryptor when absent or empty.
            wrapperBean.message =
                mainObj.getString(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }

        return wrapperBean
    }

    /**
     * Type selectors for getValue; each number must match the branch in getValue's when, so
     * TEXT_TYPE_LONG = 4 routes to optLong.
     */
    private const val TEXT_TYPE_ARRAY: Int = 5
    private const val TEXT_TYPE_LONG: Int = 4
    private const val TEXT_TYPE_BOOLEAN: Int = 3
    private const val TEXT_TYPE_DOUBLE: Int = 2
    private const val TEXT_TYPE_INT: Int = 1
    private const val TEXT_TYPE_STRING: Int = 0
    /**
     * Dispatches on exact Class equality to the parser for that bean type, so a subclass or an
     * unlisted class matches nothing. For String the content is returned unchanged. Requesting
     * ApiResult calls parseWrapper with its default cls, so the nested payload is parsed as
     * ImageBean. Error behaviour follows the chosen parser: empty beans, RuntimeException or
     * propagated JSONException.
     */
    fun <T> fromJson(
        content: String, cls: Class<T>
    ): T {
        var objBean: Any? = null
        if (cls == InfoBean::class.java) {
            objBean = parseInfoBean(content)
        } else if (cls == String::class.java) {
            objBean = content
        } else if (cls == FlagSink::class.java) {
            objBean = parseTimeBean(content)
        } else if (cls == Discount::class.java) {
            objBean = parseSimpleBean(content)
        } else if (cls == AmountSummary::class.java) {
            objBean = parseConfigBean(content)
        } else if (cls == ImageBean::class.java) {
            objBean = parseImageBean(content)
        } else if (cls == ProductCatalog::class.java) {
            objBean = parseRuleList(content)
        } else if (cls == Record::class.java) {
            objBean = parseContactBean(content)
        } else if (cls == MetricsSummary::class.java) {
            objBean = parseTaskBean(content)
        } else if (cls == Metrics::class.java) {
            objBean = parseBadgeBean(content)
        } else if (cls == PriceInfo::class.java) {
            objBean = parseDetailBean(content)
        } else if (cls == ProductCatalog.CatalogEntry::class.java) {
            objBean = parseLabelBean(content)
        } else if (cls == AdReward::class.java) {
            objBean = parseAccountBean(content)
        } else if (cls == OrderGroup::class.java) {
            objBean = parseMediaList(content)
        } else if (cls == ItemListHolder::class.java) {
            objBean = parseCatalog(content)
        } else if (cls == ProductOrder::class.java) {
            objBean = parseIntArr(content)
        } else if (cls == Stats2::class.java) {
            objBean = parseGroupBean(content)
        } else if (cls == Catalog::class.java) {
            objBean = parseGroupList(content)
        } else if (cls == Response2::class.java) {
            objBean = parseSetting(content)
        } else if (cls == StatsRecorder::class.java) {
            objBean = parseOptionBean(content)
        } else if (cls == ApiResult::class.java) {
            objBean = parseWrapper(content)
        } else if (cls == TrackingRecord::class.java) {
            objBean = parseSessionBean(content)
        } else if (cls == Batch::class.java) {
            objBean = parseTagList(content)
        } else if (cls == StatsSummary::class.java) {
            objBean = parsePageResult(content)
        } else if (cls == RateStats::class.java) {
            objBean = parseRewardBean(content)
        } else if (cls == SensorReading::class.java) {
            objBean = parsePriceBean(content)
        } else if (cls == Stats::class.java) {
            objBean = parseOwnerBean(content)
        } else if (cls == StatsSnapshot::class.java) {
            objBean = parseFlagBean(content)
        } else if (cls == BalanceBean::class.java) {
            objBean = parseLinkBean(content)
        } else if (cls == Snippet::class.java) {
            objBean = parseNameBean(content)
        } else if (cls == EmptyBean::class.java) {
            objBean = parseEmptyBean(content)
        } else if (cls == History::class.java) {
            objBean = parseStatBean(content)
        } else if (cls == AddressList::class.java) {
            objBean = parseAddressBean(content)
        } else if (cls == CounterBean::class.java) {
            objBean = parseCounterBean(content)
        } else if (cls == TextPair::class.java) {
            objBean = parseProfileBean(content)
        } else if (cls == TrackingRecord::class.java) {
            objBean = parseSessionBean(content)
        } else if (cls == UpdatePackage::class.java) {
            objBean = parseUpdateInfo(content)
        }
        // The cast is unchecked at run time because T is erased; a class with no branch leaves
        // objBean null, and that null is what the caller receives.
        return objBean as T
    }

    /**
     * Passes one int, one string and six doubles to StatsRecorder's record methods in a fixed
     * order; absent keys pass zero or empty values.
     */
    fun parseOptionBean(`object`: String?): StatsRecorder {
        val bean = StatsRecorder()
        try {
            val msgObj = JSONObject(`object`)
            bean.recordCount(msgObj.getInt(StringDecryptor.decrypt("", ""), 0))
            bean.recordLabel(msgObj.getString(StringDecryptor.decrypt("", ""), ""))
            bean.recordDiscount(msgObj.getDouble(StringDecryptor.decrypt("", ""), 0.0))
            bean.recordProfit(msgObj.getDouble(StringDecryptor.decrypt("", ""), 0.0))
            bean.recordRevenue(msgObj.getDouble(StringDecryptor.decrypt("", ""), 0.0))
            bean.recordCost(msgObj.getDouble(StringDecryptor.decrypt("", ""), 0.0))
            bean.recordTax(msgObj.getDouble(StringDecryptor.decrypt("", ""), 0.0))
            bean.recordRefund(msgObj.getDouble(StringDecryptor.decrypt("", ""), 0.0))
        } catch (e: JSONException) {
        }
        return bean
    }

    /**
     * Builds a Record with a title, a flag, a score and a nested Section, with no catch. Invalid
     * input, or a section that is missing or malformed, throws JSONException to the caller. A
     * missing section key yields "", which parseItemOptions cannot parse.
     */
    fun parseContactBean(`object`: String?): Record {
        val likeOject = JSONObject(`object`)
        val bean = Record()
        bean.title = likeOject.getString(StringDecryptor.decrypt("", ""), "")
        bean.flagged = likeOject.getBoolean(StringDecryptor.decrypt("", ""), false)
        bean.score = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
        // The section is read as text, so a nested object is serialised and reparsed by
        // parseItemOptions.
        bean.section = parseItemOptions(likeOject.getString(StringDecryptor.decrypt("", ""), ""))
        return bean
    }

    /**
     * Reads available and frozen amounts and a currency into BalanceBean; fromJson routes
     * BalanceBean requests here.
     */
    fun parseLinkBean(`object`: String?): BalanceBean {
        val bean = BalanceBean()
        try {
            val likeOject = JSONObject(`object`)
            bean.available = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.frozen = likeOject.getDouble(StringDecryptor.decrypt("", ""), 0.0)
            bean.currency = likeOject.getString(StringDecryptor.decrypt("", ""), "")
        } catch (e: JSONException) {
        }
        return bean
    }

    /**
     * Reads two strings into a TextPair; bad outer JSON leaves both as constructed.
     */
    fun parseProfileBean(`object`: String?): TextPair {
        val bean = TextPair()
        try {
            val likeOject = JSONObject(`object`)
            bean.first = likeOject.getString(StringDecryptor.decrypt("", ""), "")
            bean.second = likeOject.getString(StringDecryptor.decrypt("", ""), "")
        } catch (e: JSONException) {
        }
        return bean
    }
}
