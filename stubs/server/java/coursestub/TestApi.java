// Stand-in for the course server that can't be had: self-tests (start, mark, answer details).
package coursestub;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tests are rows of selfexams.tsv; their questions are rows of selfexam_questions.tsv whose pool is
 * the test's testPaperId (paper endpoint) or testPaperTacticsId (tactics endpoint). Options are
 * "|"-separated, option i has id testQuestionsId + 'a'+i, correct lists the right letters ("ABD").
 * Attempts live in memory per Store; only a submitted attempt counts as one of the user's tries.
 * Like ResourceApi, every endpoint refuses a course the session's user has not bought.
 */
public class TestApi {
	static final String[][] GROUPS = {{"trueOrFalseItems", "5"}, {"checkedBox", "2"},
			{"singleTopicSelection", "1"}, {"uncertainSelection", "6"}};

	static class Attempt {
		String id, userInfoId, selfExamId, courseInfoId;
		boolean tactics, submitted;
		List<Map<String, String>> questions;
		long begin, end;
		int score;
		Map<String, List<String>> answers = new LinkedHashMap<String, List<String>>();
	}

	/** Public so that tests can undo the attempts they make. */
	public static class State {
		final AtomicInteger next = new AtomicInteger(1);
		public final Map<String, Attempt> attempts = Collections.synchronizedMap(new LinkedHashMap<String, Attempt>());
	}

	private static final Map<Store, State> STATES = new WeakHashMap<Store, State>();

	public static State state(Store s) {
		synchronized (STATES) {
			State st = STATES.get(s);
			if (st == null) STATES.put(s, st = new State());
			return st;
		}
	}

	public static void register(CourseServer s) {
		s.register("stuSelfExamTestPaperStartApp", r -> start(r, false));
		s.register("stuSelfExamTacticsStartApp", r -> start(r, true));
		s.register("saveStuAnswerApp", TestApi::save);
		s.register("selectStuAnswerDetailApp", TestApi::detail);
	}

	/** The TestInfo objects of a chapter node for courseResourceList returnType 3 (myMobileSelfExamList). */
	public static List<Object> selfExamList(CourseServer.Request r, String courseInfoId, String treeId) {
		Map<String, String> u = r.user();
		List<Object> out = new ArrayList<Object>();
		for (Map<String, String> e : r.store.rows("selfexams")) {
			if (!e.get("courseInfoId").equals(courseInfoId) || !e.get("treeId").equals(treeId)) continue;
			List<Object> persons = new ArrayList<Object>();
			int min = 0, max = 0, sum = 0, undone = 0;
			for (Attempt a : attempts(r.store, u, e.get("selfExamId"))) {
				if (!a.submitted) {
					undone = 1;
					continue;
				}
				min = persons.isEmpty() ? a.score : Math.min(min, a.score);
				max = Math.max(max, a.score);
				sum += a.score;
				persons.add(Json.obj("selfExamBeginTime", date(a.begin), "selfExamEndTime", date(a.end),
						"selfExamId", a.selfExamId, "stuSelfExamInfoId", a.id, "selfExamScore", a.score, "courseToUserRoleId", ""));
			}
			long now = System.currentTimeMillis(), begin = begin(e), end = end(e);
			out.add(Json.obj("selfExamId", e.get("selfExamId"), "repeatNumber", Integer.parseInt(e.get("repeatNumber")),
					"selfExamTitle", e.get("selfExamTitle"), "selfExamDescription", e.get("selfExamDescription"),
					"courseInfoId", courseInfoId, "testPaperTacticsName", e.get("testPaperTacticsName"),
					"beginDate", date(begin), "endDate", e.get("endDate").isEmpty() ? null : date(end),
					"beginDiffTime", seconds(begin - now), "endDiffTime", seconds(end - now),
					"answerTime", Integer.parseInt(e.get("answerTime")), "isUndone", undone, "personTestList", persons,
					"stuSelfExamCount", persons.size(), "stuSelfExamMinScore", min, "stuSelfExamMaxScore", max,
					"stuSelfExamAvgScore", persons.isEmpty() ? 0 : sum / persons.size(),
					"testPaperName", e.get("testPaperName"), "testPaperId", e.get("testPaperId"),
					"testPaperTacticsId", e.get("testPaperTacticsId")));
		}
		return out;
	}

	/** Starts an attempt of selfExamId for the session's user and serves its questions without answers. */
	static Object start(CourseServer.Request r, boolean tactics) {
		Map<String, String> u = r.user();
		if (u == null) return message("未登录");
		Map<String, String> e = r.store.row("selfexams", "selfExamId", r.param("selfExamId", ""));
		if (e == null) return message("自测不存在");
		String no = ResourceApi.refusal(r, e.get("courseInfoId"));
		if (no != null) return message(no);
		long now = System.currentTimeMillis();
		if (now < begin(e) || now > end(e)) return message("不在自测时间内");
		int repeat = Integer.parseInt(e.get("repeatNumber")), done = 0;
		for (Attempt a : attempts(r.store, u, e.get("selfExamId"))) if (a.submitted) done++;
		if (repeat != 0 && done >= repeat) return message("已达到最高答题次数");
		String pool = e.get(tactics ? "testPaperTacticsId" : "testPaperId");
		List<Map<String, String>> qs = new ArrayList<Map<String, String>>();
		for (Map<String, String> q : r.store.rows("selfexam_questions")) {
			if (!q.get("pool").equals(pool)) continue;
			if (q.get("basicQuestionTypesId").equals("3")) return message("该自测包含填空题，移动端暂不支持。");
			qs.add(q);
		}
		Attempt a = new Attempt();
		State st = state(r.store);
		a.id = String.valueOf(st.next.getAndIncrement());
		a.userInfoId = u.get("userInfoId");
		a.selfExamId = e.get("selfExamId");
		a.courseInfoId = e.get("courseInfoId");
		a.tactics = tactics;
		a.questions = qs;
		a.begin = now;
		st.attempts.put(a.id, a);
		return Json.arr(Json.obj("message", "自测开始。", "stuSelfExamInfoId", tactics ? "0" : a.id,
				"tacticsStuSelfExamInfoId", tactics ? a.id : "0", "answerTime", Integer.parseInt(e.get("answerTime")),
				"testQuestionsList", questions(a, false)));
	}

	/**
	 * Marks the groups sent in the URL (each "score:questionId:answerId-answerId,…"): a question is
	 * right when the ids picked are exactly its right options; the score adds the data's score of
	 * each right question. stuCorrectList follows the attempt's question order.
	 */
	static Object save(CourseServer.Request r) {
		Attempt a = attempt(r);
		if (a == null) return message("自测不存在");
		String no = ResourceApi.refusal(r, a.courseInfoId);
		if (no != null) return message(no);
		synchronized (a) {
			if (!a.submitted) {
				for (String[] g : GROUPS) {
					for (String item : r.param(g[0], "").split(",")) {
						String[] p = item.split(":", 3);
						if (p.length == 3) a.answers.put(p[1], Arrays.asList(p[2].split("-")));
					}
				}
				for (Map<String, String> q : a.questions) {
					if (right(q, a.answers.get(q.get("testQuestionsId")))) a.score += Integer.parseInt(q.get("questionScore"));
				}
				a.end = System.currentTimeMillis();
				a.submitted = true;
			}
			List<Object> correct = new ArrayList<Object>();
			for (Map<String, String> q : a.questions) {
				String id = q.get("testQuestionsId");
				correct.add(Json.obj(id, right(q, a.answers.get(id))));
			}
			return Json.arr(Json.obj("message", "自测提交成功", "selfExamScore", a.score, "stuSelfExamInfoId", a.id,
					"stuCorrectList", correct));
		}
	}

	/** The attempt's questions with right options, solutions and the user's answers. */
	static Object detail(CourseServer.Request r) {
		Attempt a = attempt(r);
		if (a == null || ResourceApi.refusal(r, a.courseInfoId) != null) return Json.arr();
		synchronized (a) {
			return Json.arr(Json.obj("testQuestionsList", questions(a, true)));
		}
	}

	/** The session user's attempt named by stuSelfExamInfoId, or null. */
	static Attempt attempt(CourseServer.Request r) {
		Map<String, String> u = r.user();
		Attempt a = state(r.store).attempts.get(r.param("stuSelfExamInfoId", ""));
		return u == null || a == null || !a.userInfoId.equals(u.get("userInfoId")) ? null : a;
	}

	static List<Attempt> attempts(Store store, Map<String, String> u, String selfExamId) {
		List<Attempt> out = new ArrayList<Attempt>();
		if (u == null) return out;
		State st = state(store);
		synchronized (st.attempts) {
			for (Attempt a : st.attempts.values()) {
				if (a.userInfoId.equals(u.get("userInfoId")) && a.selfExamId.equals(selfExamId)) out.add(a);
			}
		}
		return out;
	}

	static List<Object> questions(Attempt a, boolean withAnswers) {
		List<Object> out = new ArrayList<Object>();
		for (Map<String, String> q : a.questions) {
			String id = q.get("testQuestionsId");
			List<Object> options = new ArrayList<Object>();
			String[] texts = q.get("options").isEmpty() ? new String[0] : q.get("options").split("\\|");
			for (int i = 0; i < texts.length; i++) {
				Map<String, Object> o = Json.obj("testQuestionAnswerId", id + (char) ('a' + i), "testQuestionsId", id,
						"testQuestionAnswerDescription", texts[i]);
				if (withAnswers) o.put("ifCorrect", q.get("correct").indexOf('A' + i) >= 0);
				options.add(o);
			}
			Map<String, Object> m = Json.obj("testQuestionsId", id,
					"basicQuestionTypesId", Integer.parseInt(q.get("basicQuestionTypesId")),
					"questionScore", Integer.parseInt(q.get("questionScore")),
					"scorePerQuestion", Integer.parseInt(q.get("questionScore")),
					"testQuestionDescription", q.get("testQuestionDescription"),
					"stuSelfExamInfoId", a.tactics ? "0" : a.id, "tacticsStuSelfExamInfoId", a.tactics ? a.id : "0",
					"selectAnswerList", options);
			if (withAnswers) {
				List<String> picked = a.answers.get(id);
				m.put("solutionProcess", q.get("solutionProcess"));
				m.put("stuAnswerList", picked == null ? Json.arr() : Json.arr(Json.obj("stuAnswer", String.join(",", picked))));
			}
			out.add(m);
		}
		return out;
	}

	/** True when the picked ids are exactly the question's right options (none picked is wrong). */
	static boolean right(Map<String, String> q, List<String> picked) {
		if (picked == null) return false;
		HashSet<String> want = new HashSet<String>();
		for (char c : q.get("correct").toCharArray()) want.add(q.get("testQuestionsId") + (char) ('a' + c - 'A'));
		return !want.isEmpty() && want.equals(new HashSet<String>(picked));
	}

	static Object message(String text) {
		return Json.arr(Json.obj("message", text));
	}

	static long begin(Map<String, String> e) {
		return LocalDate.parse(e.get("beginDate")).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	/** The end of endDate's day; no endDate never ends. */
	static long end(Map<String, String> e) {
		if (e.get("endDate").isEmpty()) return Long.MAX_VALUE;
		return LocalDate.parse(e.get("endDate")).plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1;
	}

	static Object date(long ms) {
		return Json.obj("time", ms);
	}

	static int seconds(long ms) {
		return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, ms / 1000));
	}
}
